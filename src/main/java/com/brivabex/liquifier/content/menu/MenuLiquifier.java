package com.brivabex.liquifier.content.menu;

import com.brivabex.liquifier.content.LiquifierItems;
import com.brivabex.liquifier.content.LiquifierMenus;
import com.brivabex.liquifier.content.block.BlockEntityLiquifier;
import com.brivabex.liquifier.content.block.FoodContainerSlot;
import com.brivabex.liquifier.content.liquifier.menu.MenuLiquifierHelper;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Server+client container for {@link BlockEntityLiquifier}.
 *
 * <p><b>Layout:</b> 176x166. Positions on screen:</p>
 * <ul>
 *   <li>Food slot at (44, 35)</li>
 *   <li>Bucket-in slot at (116, 22): empty or nutrition buckets</li>
 *   <li>Bucket-out slot at (116, 50): output only, no insertion</li>
 *   <li>Player inventory 3x9 at (8, 84)</li>
 *   <li>Hotbar 1x9 at (8, 142)</li>
 *   <li>Fluid overlay at (148, 20), 12 w * 46 h, filling up from the bottom</li>
 *   <li>Progress arrow at (79, 34), 24 w * 16 h</li>
 * </ul>
 */
public class MenuLiquifier extends AbstractContainerMenu {

    // ------------------------
    // Constants
    // ------------------------
    public static final int WIDTH = 176;
    public static final int HEIGHT = 166;

    // slot positions (shared by client screen renderer and server slot layout)
    public static final int SLOT_FOOD_X = 44, SLOT_FOOD_Y = 35;
    public static final int SLOT_BUCKET_IN_X = 116, SLOT_BUCKET_IN_Y = 22;
    public static final int SLOT_BUCKET_OUT_X = 116, SLOT_BUCKET_OUT_Y = 50;

    // progress arrow
    public static final int ARROW_X = 79, ARROW_Y = 34, ARROW_WIDTH = 24, ARROW_HEIGHT = 16;
    // fluid tank overlay
    public static final int FLUID_X = 148, FLUID_Y = 20, FLUID_WIDTH = 12, FLUID_HEIGHT = 46;

    // ------------------------
    // Slot index conventions
    // ------------------------
    // Machine slots (0..2) followed by the player inventory.
    private static final int MACHINE_SLOTS = 3;
    private static final int PLAYER_INV_START = MACHINE_SLOTS; // 3
    private static final int ROWS = 3, COLS = 9;
    private static final int HOTBAR_START = PLAYER_INV_START + ROWS * COLS; // 30
    private static final int PLAYER_INV_X = 8, PLAYER_INV_Y = 84;
    private static final int HOTBAR_Y = 142;
    private static final int SLOT_SIZE = 18;

    private final Container container;
    private final ContainerData data;

    // ===========================================================================
    // Constructors
    // ===========================================================================

    /**
     * Client-side entry; the {@link FriendlyByteBuf} carries the block position.
     */
    public MenuLiquifier(int id, Inventory playerInventory, FriendlyByteBuf buf) {
        // Client-side data starts as zeros and is filled by the sync registered in the other
        // constructor.
        this(id, playerInventory, MenuLiquifierHelper.resolve(playerInventory, buf), new SimpleContainerData(3));
    }

    /**
     * Server-side entry with the machine's container and synced data.
     */
    public MenuLiquifier(int id, Inventory playerInventory, Container container, ContainerData data) {
        super(LiquifierMenus.NUTRITIONAL_LIQUIFIER.get(), id);
        this.container = container;
        this.data = data;

        // Fail fast on a size mismatch between the menu and the container.
        m_38869_(container, MACHINE_SLOTS);
        // The data must hold exactly progress (0), fluid amount (1) and required ticks (2),
        // matching the getters below.
        m_38886_(data, 3);

        // ---- Machine slots ----
        if (container instanceof BlockEntityLiquifier machine) {
            // Machine container: food slot with its own filter
            m_38897_(new FoodContainerSlot(machine, BlockEntityLiquifier.SLOT_FOOD,
                    SLOT_FOOD_X, SLOT_FOOD_Y));
        } else {
            // Fallback container: plain slot
            m_38897_(new Slot(container, BlockEntityLiquifier.SLOT_FOOD, SLOT_FOOD_X, SLOT_FOOD_Y));
        }
        m_38897_(new BucketInputSlot(container, BlockEntityLiquifier.SLOT_BUCKET_IN,
                SLOT_BUCKET_IN_X, SLOT_BUCKET_IN_Y));
        m_38897_(new BucketOutputSlot(container, BlockEntityLiquifier.SLOT_BUCKET_OUT,
                SLOT_BUCKET_OUT_X, SLOT_BUCKET_OUT_Y));

        // ---- Player inventory ----
        addPlayerInventory(playerInventory);

        // Sync progress, fluid amount and required ticks to the client.
        m_38884_(data);
    }

    private void addPlayerInventory(Inventory inventory) {
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                // Main inventory rows start at container index 9 because indices 0..8 are the
                // hotbar.
                int index = col + row * COLS + 9;
                m_38897_(new Slot(inventory, index,
                        PLAYER_INV_X + col * SLOT_SIZE,
                        PLAYER_INV_Y + row * SLOT_SIZE));
            }
        }
        // The hotbar is added after the 27 main slots, so it occupies menu slots 30..38.
        // HOTBAR_START and the quick-move ranges depend on this order.
        for (int col = 0; col < COLS; col++) {
            m_38897_(new Slot(inventory, col, PLAYER_INV_X + col * SLOT_SIZE, HOTBAR_Y));
        }
    }

    // ===========================================================================
    // Synced values (used by the client for overlays)
    // ===========================================================================

    /** Elapsed liquefaction ticks. */
    public int getProgress() { return data.m_6413_(BlockEntityLiquifier.DATA_PROGRESS); }

    /** Ticks required for the current item (≥ 1). */
    public int getTicksRequired() { return Math.max(1, data.m_6413_(BlockEntityLiquifier.DATA_TICKS)); }

    /** mB stored in the tank, synced from the server. */
    public int getFluidAmount() { return data.m_6413_(BlockEntityLiquifier.DATA_FLUID); }

    /** Tank capacity in mB. */
    public int getFluidCapacity() { return BlockEntityLiquifier.maxFluid(); }

    /** Arrow progress in pixels (0..ARROW_WIDTH). */
    public int getProgressPixels() {
        int required = getTicksRequired();
        int elapsed = getProgress();
        // With 50 of 200 ticks elapsed, the arrow is 50 * 24 / 200 = 6 px. The cap holds it at 24
        // if elapsed runs past required.
        return Math.min(ARROW_WIDTH, elapsed * ARROW_WIDTH / required);
    }

    /** Tank fill in pixels, from the bottom (0..FLUID_HEIGHT). */
    public int getFluidPixels() {
        int capa = getFluidCapacity();
        int curr = getFluidAmount();
        // With 2000 of 4000 mB, the fill is 2000 * 46 / 4000 = 23 px from the bottom.
        return Math.min(FLUID_HEIGHT, curr * FLUID_HEIGHT / capa);
    }

    // ===========================================================================
    // Quick-move rules (Shift-click):
    //   • Machine slots (0..2)                 → player inv / hotbar
    //   • Food from player inv / hotbar        → food slot (0)
    //   • Buckets from player inv / hotbar     → bucket-in slot (1)
    //   • Anything else                        → between main inventory and hotbar
    // ===========================================================================

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        // A copy taken before moving, so the count comparison below can detect whether anything
        // moved.
        ItemStack result = stack.m_41777_();

        // ---- From machine slot → player inventory ----
        if (index < PLAYER_INV_START) {
            // The reverse flag fills from the end of the range, so the hotbar is tried before the
            // main inventory.
            if (!m_38903_(stack, PLAYER_INV_START, f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        }
        // ---- From player inventory / hotbar → food slot or bucket-in slot ----
        else {
            // Food is checked before buckets. Food that doesn't fit the food slot returns EMPTY
            // and is not shuffled within the inventory.
            if (FoodContainerSlot.isFood(stack)) {
                if (!m_38903_(stack, 0, 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (stack.m_150930_(Items.f_42446_) || stack.m_150930_(LiquifierItems.NUTRITION_BUCKET.get())) {
                // The target range covers slot 1 only; shift-click never targets the output slot
                // 2.
                if (!m_38903_(stack, 1, 2, false)) {
                    return ItemStack.f_41583_;
                }
            // Between hotbar and main inventory.
            } else if (index < HOTBAR_START) {
                if (!m_38903_(stack, HOTBAR_START, f_38839_.size(), false)) {
                    return ItemStack.f_41583_;
                }
            } else {
                if (!m_38903_(stack, PLAYER_INV_START, HOTBAR_START, false)) {
                    return ItemStack.f_41583_;
                }
            }
        }

        if (stack.m_41619_()) {
            // A fully moved stack leaves the slot set to empty; otherwise the slot is only marked
            // changed.
            slot.m_269060_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // An unchanged count returns EMPTY, which tells the caller that nothing moved.
        if (stack.m_41613_() == result.m_41613_()) {
            return ItemStack.f_41583_;
        }
        slot.m_142406_(player, stack);
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        return container.m_6542_(player);
    }

    // ===========================================================================
    // Inner slot classes. Restrict what the player can insert into specific roles.
    // ===========================================================================

    /** Bucket input slot — accepts empty bucket or Nutrition Bucket. */
    public static class BucketInputSlot extends Slot {
        public BucketInputSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // Keep this in sync with the bucket test in the quick-move method, or shift-click and
            // manual placement will disagree.
            return stack.m_150930_(Items.f_42446_) || stack.m_150930_(LiquifierItems.NUTRITION_BUCKET.get());
        }
    }

    /** Bucket output slot — the player cannot insert. */
    public static class BucketOutputSlot extends Slot {
        public BucketOutputSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // Items only leave this slot; the quick-move method never targets it either.
            return false;
        }
    }
}
