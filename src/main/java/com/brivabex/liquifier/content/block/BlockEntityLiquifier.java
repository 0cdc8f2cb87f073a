/*
 * Runs a block entity that turns food into nutrition fluid. Each server tick it pulls food from
 * the block above, fills buckets from the tank, moves full buckets to the output slot and advances
 * food processing, and it syncs to clients when any step reports a change. The three item slots
 * live in one list, which is shared by the Container methods, the menu and a sided item handler
 * that shows only the food and output slots. A tank that takes only nutrition fluid is exposed as
 * a capability. Progress, fluid amount and required ticks reach the menu through a ContainerData,
 * and the client eases its own copy of progress for rendering.
 */
package com.brivabex.liquifier.content.block;

import com.brivabex.liquifier.config.LiquifierConfig;
import com.brivabex.liquifier.content.LiquifierBlockEntities;
import com.brivabex.liquifier.content.LiquifierItems;
import com.brivabex.liquifier.content.NutritionFluid;
import com.brivabex.liquifier.content.item.NutritionBucketItem;
import com.brivabex.liquifier.content.menu.MenuLiquifier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockEntityLiquifier extends BlockEntity implements Container, MenuProvider {

    /** Base processing time per food item. */
    private static final int BASE_TICKS = 100;

    /**
     * These read the config on every call, so changed values apply without rebuilding the block
     * entity; serverTick also resets the tank's capacity to maxFluid() each tick.
     */
    public static int ticksRequired() { return LiquifierConfig.ticksRequired(); }
    public static int maxFluid() { return LiquifierConfig.tankCapacity(); }
    public static int mbPerNutrition() { return LiquifierConfig.mbPerNutrition(); }

    // Inventory slots
    public static final int SLOT_FOOD = 0;
    public static final int SLOT_BUCKET_IN = 1;
    public static final int SLOT_BUCKET_OUT = 2;
    public static final int SLOT_COUNT = 3;

    // ContainerData indices
    public static final int DATA_PROGRESS = 0;
    public static final int DATA_FLUID = 1;
    public static final int DATA_TICKS = 2;

    /**
     * Indexed by the SLOT_ constants. SLOT_BUCKET_IN is reachable only through the Container
     * methods and the menu, never through the item handler.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_);

    /** Tank that only accepts nutrition fluid. */
    private final FluidTank tank = new FluidTank(maxFluid()) {
        @Override
        protected void onContentsChanged() {
            // Every fill or drain, including ones made by pipes through the capability, calls
            // m_6596_ and pushes the new amount to clients.
            m_6596_();
            syncToClient();
        }

        @Override
        public boolean isFluidValid(FluidStack stack) {
            return stack.getFluid().m_6212_(NutritionFluid.NUTRITION.get());
        }
    };
    /**
     * Hands out the tank itself, so external fills still pass through isFluidValid and
     * onContentsChanged.
     */
    private final LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> tank);
    /**
     * Maps handler slot 0 to SLOT_FOOD, which is insert-only, and handler slot 1 to
     * SLOT_BUCKET_OUT, which is extract-only; the bucket input slot has no handler index.
     */
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> new InvWrapper(this) {
        private static final int[] EXPOSED = {SLOT_FOOD, SLOT_BUCKET_OUT};

        @Override
        public int getSlots() {
            return EXPOSED.length;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return slot < 0 || slot >= EXPOSED.length ? ItemStack.f_41583_ : super.getStackInSlot(EXPOSED[slot]);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // Only the food slot takes insertions, and only food; anything else, or an out-of-range
            // slot, comes back whole.
            if (!isItemValid(slot, stack)) return stack;
            return super.insertItem(EXPOSED[slot], stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot < 0 || slot >= EXPOSED.length) return ItemStack.f_41583_;
            int real = EXPOSED[slot];
            // Food that has been inserted can't be taken back out through the handler; only the
            // output bucket slot gives up items.
            if (real == SLOT_FOOD) return ItemStack.f_41583_;
            return super.extractItem(real, amount, simulate);
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot >= 0
                    && slot < EXPOSED.length
                    && EXPOSED[slot] == SLOT_FOOD
                    && FoodContainerSlot.isFood(stack);
        }

        @Override
        public int getSlotLimit(int slot) {
            return FoodContainerSlot.CAPACITY;
        }
    });

    /**
     * Ticks spent on the current food item. It resets to 0 when an item finishes or when the food
     * slot holds no food, but it is kept while the tank lacks room.
     */
    private int progress;
    /** Single-item copy of the food stack, safe to pass to the item renderer. */
    private ItemStack renderStack = ItemStack.f_41583_;
    /** Client-side smoothed progress for rendering. */
    private float clientProgress;

    /**
     * Lets the menu read progress, tank amount and required ticks. Only DATA_PROGRESS can be
     * written back; the other two are computed live on each read.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case DATA_PROGRESS -> progress;
                case DATA_FLUID -> tank.getFluidAmount();
                case DATA_TICKS -> ticksRequired();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            if (index == DATA_PROGRESS) progress = value;
        }

        @Override
        public int m_6499_() {
            // Three values, matching DATA_PROGRESS, DATA_FLUID and DATA_TICKS.
            return SLOT_COUNT;
        }
    };

    public BlockEntityLiquifier(BlockPos pos, BlockState state) {
        super(LiquifierBlockEntities.NUTRITIONAL_LIQUIFIER.get(), pos, state);
    }

    // -- Tick ---------------------------------------------------------

    public static void tickServer(Level level, BlockPos pos, BlockState state, BlockEntityLiquifier be) {
        // Static adapter so a block ticker can call into the instance.
        be.serverTick();
    }

    public static void tickClient(Level level, BlockPos pos, BlockState state, BlockEntityLiquifier be) {
        be.clientTick();
    }

    private void serverTick() {
        // The tank follows the configured capacity, which processFood checks against.
        tank.setCapacity(maxFluid());
        // Every step runs on every tick, because |= on booleans doesn't short-circuit, so a true
        // from one step never skips the next. topUpBucket runs before moveBucketToOutput, so a
        // bucket topped up to full moves out on the same tick.
        boolean changed = false;
        changed |= pullFoodFromAbove();
        changed |= topUpBucket();
        changed |= moveBucketToOutput();
        changed |= processFood();
        // One mark and one sync per tick cover all four steps.
        if (changed) {
            m_6596_();
            syncToClient();
        }
    }

    private void clientTick() {
        // Closes a quarter of the remaining gap each tick: with target 100 and a start of 0 it
        // gives 25, then 43.75, then about 57.8. Once it is within 0.05 it snaps to the target, so
        // it doesn't creep toward it forever.
        int target = data.m_6413_(DATA_PROGRESS);
        clientProgress += (target - clientProgress) * 0.25f;
        if (Math.abs(target - clientProgress) < 0.05f) {
            clientProgress = target;
        }
    }

    /**
     * Pulls food items from the block entity directly above into the local
     * food slot. Extraction is simulated first so only the portion the food
     * slot accepts is pulled.
     *
     * <p>Returns true if any items were transferred.
     */
    private boolean pullFoodFromAbove() {
        if (f_58857_ == null || f_58857_.f_46443_ || !LiquifierConfig.autoPullFood()) return false;
        // Room is measured against the configured capacity: with capacity 64 and 60 held, space is
        // 4. A full slot returns before the block above is looked up.
        int space = LiquifierConfig.foodSlotCapacity() - items.get(SLOT_FOOD).m_41613_();
        if (space <= 0) return false;
        BlockPos abovePos = f_58858_.m_7494_();
        BlockEntity above = f_58857_.m_7702_(abovePos);
        if (above == null) return false;
        // Asks the upper block for its handler on the bottom face; with no handler there, the
        // result is false.
        return above.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN)
                .map(given -> transferFood(given, space))
                .orElse(false);
    }

    /**
     * Walks the source slots until space runs out. For each food stack it simulates the
     * extraction, simulates inserting a copy here, and only then extracts the accepted count for
     * real, so nothing is removed that the food slot would refuse. For example, a different food
     * from the one held gives accepted 0, and that slot is skipped.
     */
    private boolean transferFood(IItemHandler handler, int space) {
        boolean moved = false;
        int remaining = space;
        for (int i = 0; i < handler.getSlots() && remaining > 0; i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (!FoodContainerSlot.isFood(stack)) continue;
            ItemStack take = handler.extractItem(i, Math.min(remaining, stack.m_41613_()), true);
            if (take.m_41619_()) continue;
            // The copy keeps the simulated stack unchanged for the count arithmetic below.
            ItemStack leftover = insertFood(take.m_41777_(), true);
            int accepted = take.m_41613_() - leftover.m_41613_();
            if (accepted > 0) {
                ItemStack got = handler.extractItem(i, accepted, false);
                insertFood(got, false);
                remaining -= accepted;
                moved = true;
            }
        }
        return moved;
    }

    /**
     * Merges only food that matches the held item by m_150942_, capped by the configured capacity,
     * and returns what didn't fit. With 60 held, capacity 64 and 10 offered, it moves 4 and
     * returns 6. When simulate is true, the slot is left untouched.
     */
    private ItemStack insertFood(ItemStack stack, boolean simulate) {
        ItemStack current = items.get(SLOT_FOOD);
        if (stack.m_41619_() || !FoodContainerSlot.isFood(stack)) return stack;
        if (!current.m_41619_() && !ItemStack.m_150942_(current, stack)) return stack;

        int room = LiquifierConfig.foodSlotCapacity() - current.m_41613_();
        if (room <= 0) return stack;
        int move = Math.min(room, stack.m_41613_());
        if (!simulate) {
            // An empty slot gets a copy resized to the moved count, so the caller's stack object
            // is never stored.
            if (current.m_41619_()) {
                ItemStack copy = stack.m_41777_();
                copy.m_41764_(move);
                items.set(SLOT_FOOD, copy);
            } else {
                current.m_41769_(move);
            }
            m_6596_();
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41774_(move);
        return rest;
    }

    /** Fills the bucket in the input slot with nutrition fluid from the tank. */
    private boolean topUpBucket() {
        ItemStack input = items.get(SLOT_BUCKET_IN);
        if (input.m_41619_()) return false;

        boolean emptyBucket = input.m_150930_(Items.f_42446_);
        boolean nutritionBucket = input.m_150930_(LiquifierItems.NUTRITION_BUCKET.get());
        if (!emptyBucket && !nutritionBucket) return false;
        // Nothing happens unless the tank holds nutrition fluid.
        if (!tank.getFluid().getFluid().m_6212_(NutritionFluid.NUTRITION.get()) || tank.getFluidAmount() <= 0) {
            return false;
        }

        // An empty bucket counts as holding 0, so missing is the whole bucket capacity.
        int have = emptyBucket ? 0 : NutritionBucketItem.getFluidAmount(input);
        int missing = NutritionBucketItem.capacity() - have;
        if (missing <= 0) return false;

        // An empty bucket is filled only in one go. With capacity 1000 and 600 in the tank it
        // waits, while a partial nutrition bucket would take the 600.
        if (emptyBucket && tank.getFluidAmount() < missing) return false;

        // The output is checked before draining, so no fluid is lost when the output slot can't
        // take another filled bucket.
        if (emptyBucket) {
            ItemStack produced = NutritionBucketItem.filled();
            ItemStack output = items.get(SLOT_BUCKET_OUT);
            if (!output.m_41619_()
                    && (!ItemStack.m_150942_(output, produced) || output.m_41613_() >= output.m_41741_())) {
                return false;
            }
        }

        // For an empty bucket this always equals missing, since the check above made sure the tank
        // holds at least that much.
        int moved = Math.min(missing, tank.getFluidAmount());
        tank.drain(moved, IFluidHandler.FluidAction.EXECUTE);
        if (emptyBucket) {
            ItemStack output = items.get(SLOT_BUCKET_OUT);
            if (output.m_41619_()) {
                items.set(SLOT_BUCKET_OUT, NutritionBucketItem.filled());
            } else {
                output.m_41769_(1);
            }
            input.m_41774_(1);
            if (input.m_41619_()) items.set(SLOT_BUCKET_IN, ItemStack.f_41583_);
        } else {
            // A partial bucket is replaced in place with its new amount and left for
            // moveBucketToOutput once it is full.
            items.set(SLOT_BUCKET_IN, NutritionBucketItem.withAmount(input, have + moved));
        }
        return true;
    }

    /** Moves a full nutrition bucket into the output slot. */
    private boolean moveBucketToOutput() {
        ItemStack input = items.get(SLOT_BUCKET_IN);
        if (input.m_41619_() || !input.m_150930_(LiquifierItems.NUTRITION_BUCKET.get())) return false;
        // Partial buckets stay in the input slot, so topUpBucket keeps filling them.
        if (NutritionBucketItem.getFluidAmount(input) < NutritionBucketItem.capacity()) return false;

        // Only one bucket moves per tick, and only when the output is empty or holds a matching
        // stack below its max size.
        ItemStack single = input.m_41777_();
        single.m_41764_(1);
        ItemStack output = items.get(SLOT_BUCKET_OUT);
        if (!output.m_41619_()
                && (!ItemStack.m_150942_(output, single) || output.m_41613_() >= output.m_41741_())) {
            return false;
        }
        if (output.m_41619_()) {
            items.set(SLOT_BUCKET_OUT, single);
        } else {
            output.m_41769_(1);
        }
        input.m_41774_(1);
        if (input.m_41619_()) items.set(SLOT_BUCKET_IN, ItemStack.f_41583_);
        return true;
    }

    private boolean processFood() {
        ItemStack food = items.get(SLOT_FOOD);
        // With no food, progress resets. This reports a change only when progress was nonzero, so
        // the reset syncs once and not on every idle tick.
        if (food.m_41619_() || !FoodContainerSlot.isFood(food)) {
            boolean had = progress != 0;
            progress = 0;
            updateRenderStack();
            return had;
        }
        int yield = yieldOf(food);
        // When the tank can't take the whole yield, processing stalls: progress and the food are
        // left as they are, and no partial fill is made. For example, with 950 of 1000 in the tank
        // and a yield of 100, it waits until fluid is drained.
        if (yield <= 0 || tank.getFluidAmount() + yield > maxFluid()) {
            updateRenderStack();
            return false;
        }
        updateRenderStack();
        // Returning true on each working tick makes serverTick sync on every tick while food is
        // processed.
        progress++;
        if (progress >= ticksRequired()) {
            progress = 0;
            food.m_41774_(1);
            if (food.m_41619_()) {
                items.set(SLOT_FOOD, ItemStack.f_41583_);
            }
            // The earlier capacity check ensures the full yield fits when the item is consumed.
            tank.fill(new FluidStack(NutritionFluid.NUTRITION.get(), yield), IFluidHandler.FluidAction.EXECUTE);
            m_6596_();
        }
        return true;
    }

    private void updateRenderStack() {
        ItemStack food = items.get(SLOT_FOOD);
        // A one-item copy, so the renderer never holds the live slot stack.
        renderStack = food.m_41619_() ? ItemStack.f_41583_ : food.m_255036_(1);
    }

    // -- Queries ------------------------------------------------------

    public static int yieldOf(ItemStack stack) {
        // The yield is the food's m_38744_ value times mbPerNutrition(); for example, 4 × 25 gives
        // 100. A stack with no FoodProperties yields 0, which processFood treats as not
        // processable.
        FoodProperties food = stack.getFoodProperties(null);
        if (food == null) return 0;
        return food.m_38744_() * mbPerNutrition();
    }

    public boolean isActive() {
        // True only while food is present and at least one tick of progress has run; it is sent to
        // clients in the update tag as Active.
        return !items.get(SLOT_FOOD).m_41619_() && progress > 0;
    }

    public int getComparatorOutput() {
        int amount = tank.getFluidAmount();
        if (amount == 0) return 0;
        // Scales the tank level to 1..15, and any nonzero amount gives at least 1. For example,
        // 500 of 1000 gives 1 + 7 = 8, and a full tank gives 15.
        return 1 + Math.min(14, (int) ((float) amount / maxFluid() * 14f));
    }

    public void dropContents(Level level, BlockPos pos) {
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) {
                // Copies are dropped and the list is cleared afterwards, so the dropped stacks
                // aren't shared with the emptied inventory.
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack.m_41777_());
            }
        }
        items.clear();
    }

    // -- Accessors ----------------------------------------------------

    public FluidTank getTank() {
        return tank;
    }

    public ContainerData getData() {
        return data;
    }

    public ItemStack getRenderStack() {
        return renderStack;
    }

    public float getSmoothedProgress() {
        // Fraction of the current item's processing, taken from the eased client value.
        return clientProgress / ticksRequired();
    }

    public float getFluidFill() {
        return (float) tank.getFluidAmount() / maxFluid();
    }

    // -- Capabilities -------------------------------------------------

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Both capabilities are returned for every side, including a null side.
        if (cap == ForgeCapabilities.FLUID_HANDLER) return fluidHandler.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) return itemHandler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating the lazy optionals tells holders of the tank or item handler that those
        // handlers are gone.
        fluidHandler.invalidate();
        itemHandler.invalidate();
    }

    // -- MenuProvider -------------------------------------------------

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.liquifier.nutritional_liquifier");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The menu gets this block entity as its Container and the shared data for syncing.
        return new MenuLiquifier(id, inventory, this, data);
    }

    // -- Container ----------------------------------------------------

    @Override
    public int m_6643_() {
        return SLOT_COUNT;
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) return false;
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack result = ContainerHelper.m_18969_(items, slot, amount);
        if (!result.m_41619_()) m_6596_();
        return result;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack is stored before it is trimmed to m_6893_(), so the trim applies to the stored
        // instance.
        if (stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        // Usable only while this instance is still the block entity at its position and the
        // player's m_20275_ to the block centre is at most 64.0.
        return f_58857_ != null
                && f_58857_.m_7702_(f_58858_) == this
                && player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5,
                        f_58858_.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public void m_6211_() {
        items.clear();
        m_6596_();
    }

    // -- Persistence --------------------------------------------------

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        // A stack's Count is saved as a byte, and foodSlotCapacity lets the food pass 127, so its
        // count is also kept whole.
        tag.m_128405_("FoodCount", items.get(SLOT_FOOD).m_41613_());
        tag.m_128365_("Tank", tank.writeToNBT(new CompoundTag()));
        tag.m_128405_("Progress", progress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        ContainerHelper.m_18980_(tag, items);
        // Restores the full food count after the item list load, which reads the byte-sized Count.
        if (tag.m_128441_("FoodCount")) items.get(SLOT_FOOD).m_41764_(tag.m_128451_("FoodCount"));
        if (tag.m_128441_("Tank")) tank.readFromNBT(tag.m_128469_("Tank"));
        // A missing Progress key reads as 0.
        progress = tag.m_128451_("Progress");
        // Keeps the render copy in step with the loaded food stack, both on a save load and on a
        // client update.
        updateRenderStack();
    }

    // -- Client sync --------------------------------------------------

    @Override
    public CompoundTag m_5995_() {
        // The same keys as the save, so the client's copy reads it as a load.
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        // Active is extra to the save keys, and m_142466_ doesn't read it.
        tag.m_128379_("Active", isActive());
        return tag;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        // Packets without a tag leave the client copy as it is.
        if (packet.m_131708_() != null) {
            loadFromUpdateTag(packet.m_131708_());
        }
    }

    private void loadFromUpdateTag(CompoundTag tag) {
        // m_5995_ writes the keys of m_183515_. Slots missing from the Items list are empty.
        items.clear();
        m_142466_(tag);
    }

    private void syncToClient() {
        // Skipped when there is no level or when running on the client.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Invalidates both capabilities along with the superclass call.
        invalidateCaps();
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return getUpdatePacket();
    }
}
