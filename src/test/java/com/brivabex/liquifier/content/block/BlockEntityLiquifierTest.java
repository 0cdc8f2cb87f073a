/*
 * Exercises the liquifier block entity through the block's ticker on a fresh server for each test.
 * Item slot 0 takes food, slot 1 takes buckets to fill and slot 2 holds the filled output. Tests
 * set slots and fill the tank through the fluid capability, run server ticks, and then read the
 * tank, slots, progress, comparator signal, drops and the client copy. Config values changed
 * inside a test are reset in finally blocks so later tests see the defaults.
 */
package com.brivabex.liquifier.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivabex.liquifier.config.LiquifierConfig;
import com.brivabex.liquifier.content.LiquifierBlocks;
import com.brivabex.liquifier.content.LiquifierItems;
import com.brivabex.liquifier.content.NutritionFluid;
import com.brivabex.liquifier.content.item.NutritionBucketItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 4 to 8: the liquifier ticked by the server through its block's ticker. */
class BlockEntityLiquifierTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private MinecraftServer server;
    private ServerLevel level;
    private BlockState state;
    private BlockEntityLiquifier be;

    /**
     * Runs before each test, so every test starts with a new server, a new block at POS and its
     * entity.
     */
    @BeforeEach
    void place() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer();
        level = server.m_129783_();
        state = LiquifierBlocks.NUTRITIONAL_LIQUIFIER.get().m_49966_();
        level.m_7731_(POS, state, 3);
        be = (BlockEntityLiquifier) level.m_7702_(POS);
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) server.m_5705_(() -> true);
    }

    /**
     * Fills through the fluid capability with EXECUTE and returns the amount accepted, so a
     * refused fluid reads 0.
     */
    private int fill(Fluid fluid, int mb) {
        return be.getCapability(ForgeCapabilities.FLUID_HANDLER, null).<IFluidHandler>cast().orElse(null)
                .fill(new FluidStack(fluid, mb), IFluidHandler.FluidAction.EXECUTE);
    }

    /**
     * Requires the whole amount to be accepted.
     */
    private void fill(int mb) {
        assertEquals(mb, fill(NutritionFluid.NUTRITION.get(), mb));
    }

    private int progress(BlockEntityLiquifier b) {
        return b.getData().m_6413_(BlockEntityLiquifier.DATA_PROGRESS);
    }

    private IItemHandler handler() {
        return be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).<IItemHandler>cast().orElse(null);
    }

    private static ItemStack bread(int count) {
        return new ItemStack(Items.f_42406_, count);
    }

    private int tank() {
        return be.getTank().getFluidAmount();
    }

    /**
     * Fails unless the stack is a nutrition bucket, then returns its stored mB.
     */
    private static int mb(ItemStack stack) {
        assertTrue(stack.m_150930_(LiquifierItems.NUTRITION_BUCKET.get()));
        return NutritionBucketItem.getFluidAmount(stack);
    }

    /** Job 4: bread becomes 250 mB after ticksRequired() ticks, one item at a time. */
    @Test
    void breadLiquifiesOneItemPerCycle() {
        be.m_6836_(0, bread(2));
        // At the default 34-tick cycle, 33 ticks leave the tank empty and both bread in place;
        // tick 34 turns one bread into 250 mB.
        tick(BlockEntityLiquifier.ticksRequired() - 1);
        assertEquals(0, tank());
        assertEquals(2, be.m_8020_(0).m_41613_());
        tick(1);
        assertEquals(250, tank());
        assertEquals(1, be.m_8020_(0).m_41613_());
        // A second full cycle liquifies the last bread, giving 500 mB and an empty slot.
        tick(34);
        assertEquals(500, tank());
        assertTrue(be.m_8020_(0).m_41619_());
    }

    /** Job 5: food in a chest above is pulled up to foodSlotCapacity, non-food stays; off pulls nothing. */
    @Test
    void pullsFoodFromChestAbove() {
        level.m_7731_(POS.m_7494_(), Blocks.f_50087_.m_49966_(), 3);
        ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(POS.m_7494_());
        // Chest slot 0 holds a non-food stack that must stay put; slot 1 holds 64 bread.
        chest.m_6836_(0, new ItemStack(Items.f_41905_, 64));
        chest.m_6836_(1, bread(64));
        be.m_6836_(0, bread(10));
        // One tick tops the food slot from 10 up to the 64 cap, taking 54 of the chest's 64 bread
        // and leaving 10.
        tick(1);
        assertEquals(64, be.m_8020_(0).m_41613_());
        assertEquals(10, chest.m_8020_(1).m_41613_());
        assertEquals(64, chest.m_8020_(0).m_41613_());
        // The food slot is emptied, then pulling is turned off for one tick; the finally restores
        // true even if the tick throws.
        be.m_8016_(0);
        LiquifierConfig.AUTO_PULL_FOOD.set(false);
        try {
            tick(1);
        } finally {
            LiquifierConfig.AUTO_PULL_FOOD.set(true);
        }
        // With pulling off, the slot stays empty and the chest keeps its 10 bread.
        assertTrue(be.m_8020_(0).m_41619_());
        assertEquals(10, chest.m_8020_(1).m_41613_());
    }

    /** Job 6: an empty bucket becomes a full one; a part-filled bucket is topped up and moved out when full. */
    @Test
    void fillsBuckets() {
        be.m_6836_(1, new ItemStack(Items.f_42446_, 1));
        // Exactly one bucket's worth, 10000 mB, turns the empty bucket into a full one in slot 2
        // in a single tick and empties the tank.
        fill(10000);
        tick(1);
        assertEquals(10000, mb(be.m_8020_(2)));
        assertTrue(be.m_8020_(1).m_41619_());
        assertEquals(0, tank());
        be.m_8016_(2);
        // A 4000 mB bucket with 3000 mB available is topped up to 7000 and stays in slot 1 because
        // it is not full.
        be.m_6836_(1, NutritionBucketItem.withAmount(null, 4000));
        fill(3000);
        tick(1);
        assertEquals(7000, mb(be.m_8020_(1)));
        assertTrue(be.m_8020_(2).m_41619_());
        // With 5000 mB more, 3000 mB fill the bucket to 10000; it moves to slot 2 and 2000 mB stay
        // in the tank.
        fill(5000);
        tick(1);
        assertEquals(10000, mb(be.m_8020_(2)));
        assertTrue(be.m_8020_(1).m_41619_());
        assertEquals(2000, tank());
    }

    /** Job 7: item and fluid handlers, comparator by fill, items dropped when the block is replaced. */
    @Test
    void automationComparatorAndDrops() {
        IItemHandler items = handler();
        // Through the item handler, a non-food stack comes back whole, 7 of 7, while bread is
        // taken.
        assertEquals(7, items.insertItem(0, new ItemStack(Items.f_41905_, 7), false).m_41613_());
        assertTrue(be.m_8020_(0).m_41619_());
        assertTrue(items.insertItem(0, bread(10), false).m_41619_());
        assertEquals(10, be.m_8020_(0).m_41613_());
        be.m_6836_(2, NutritionBucketItem.filled());
        // Extracting from handler slot 0 yields nothing, while handler slot 1 reaches the output
        // in slot 2.
        assertTrue(items.extractItem(0, 64, false).m_41619_());
        assertEquals(10000, mb(items.extractItem(1, 1, false)));
        assertTrue(be.m_8020_(2).m_41619_());
        // A fluid other than nutrition is refused, 0 of 1000 mB.
        assertEquals(0, fill(new Fluid() {}, 1000));
        var block = state.m_60734_();
        // Comparator readings against the 100000 mB tank: 0 when empty, 1 at 1 mB, 8 at 50000 mB
        // and 15 at 100000 mB.
        assertEquals(0, block.m_6782_(state, level, POS));
        fill(1);
        assertEquals(1, block.m_6782_(state, level, POS));
        fill(49999);
        assertEquals(8, block.m_6782_(state, level, POS));
        fill(50000);
        assertEquals(15, block.m_6782_(state, level, POS));
        be.m_6836_(1, new ItemStack(Items.f_42446_, 3));
        // Replacing the block with f_50016_ drops the food stack and then the bucket stack, in
        // slot order, as item entities.
        level.m_7731_(POS, Blocks.f_50016_.m_49966_(), 3);
        List<ItemStack> dropped = level.entities.stream().map(e -> ((ItemEntity) e).m_32055_()).toList();
        assertEquals(List.of(10, 3), dropped.stream().map(ItemStack::m_41613_).toList());
        assertTrue(dropped.get(0).m_150930_(Items.f_42406_) && dropped.get(1).m_150930_(Items.f_42446_));
    }

    /** Job 8: items, tank and progress survive save and load, and ticking syncs them to the client copy. */
    @Test
    void saveLoadAndClientSync() {
        Level client = new Level(true);
        // A client-side Level is linked as the server level's client copy, so ticking can sync the
        // entity to it.
        level.clientCopy = client;
        client.m_7731_(POS, state, 3);
        be.m_6836_(0, bread(3));
        be.m_6836_(2, NutritionBucketItem.filled());
        // 35 ticks: one 34-tick cycle turns one bread into 250 mB, and one more tick leaves
        // progress at 1.
        tick(35);
        BlockEntityLiquifier copy = (BlockEntityLiquifier) client.m_7702_(POS);
        assertEquals(250, copy.getTank().getFluidAmount());
        assertEquals(1, progress(copy));
        assertEquals(2, copy.m_8020_(0).m_41613_());
        // The client copy's render stack must follow the bread in the food slot.
        assertTrue(copy.getRenderStack().m_150930_(Items.f_42406_));
        assertEquals(10000, mb(copy.m_8020_(2)));
        BlockEntityLiquifier loaded = new BlockEntityLiquifier(POS, state);
        // The server entity's saved tag is loaded into a new entity, which must match the server's
        // items, tank and progress.
        loaded.m_142466_(be.m_187482_());
        assertEquals(2, loaded.m_8020_(0).m_41613_());
        assertEquals(10000, mb(loaded.m_8020_(2)));
        assertEquals(250, loaded.getTank().getFluidAmount());
        assertEquals(1, progress(loaded));
        // Removing the output and ticking once must clear it on the client copy as well.
        be.m_8016_(2);
        tick(1);
        assertTrue(copy.m_8020_(2).m_41619_());
        // Raising the food cap to 200 lets one pull take 200 of the chest's 256 bread, beyond
        // bread's usual stack of 64; that count must also sync to the client and survive a save.
        LiquifierConfig.FOOD_SLOT_CAPACITY.set(200);
        try {
            level.m_7731_(POS.m_7494_(), Blocks.f_50087_.m_49966_(), 3);
            ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(POS.m_7494_());
            for (int slot = 0; slot < 4; slot++) chest.m_6836_(slot, bread(64));
            tick(1);
        } finally {
            LiquifierConfig.FOOD_SLOT_CAPACITY.set(64);
        }
        assertEquals(200, be.m_8020_(0).m_41613_());
        assertEquals(200, copy.m_8020_(0).m_41613_());
        loaded.m_142466_(be.m_187482_());
        assertEquals(200, loaded.m_8020_(0).m_41613_());
    }

    /** Job 4 rules: non-food never processed, removal resets progress, a full tank holds the machine. */
    @Test
    void processingRules() {
        // A filled nutrition bucket in the food slot is not food: 40 ticks make nothing and the
        // bucket stays.
        be.m_6836_(0, NutritionBucketItem.filled());
        tick(40);
        assertEquals(0, tank());
        assertEquals(1, be.m_8020_(0).m_41613_());
        be.m_6836_(0, bread(1));
        tick(10);
        // 99800 + 250 would exceed the 100000 mB tank, so after 10 ticks of progress the machine
        // holds: progress stays at 10 and the bread stays.
        fill(99800);
        tick(40);
        assertEquals(99800, tank());
        assertEquals(1, be.m_8020_(0).m_41613_());
        assertEquals(10, progress(be));
        // Taking the bread out resets progress to 0 on the next tick.
        be.m_8016_(0);
        tick(1);
        assertEquals(0, progress(be));
    }

    /** Job 6 rules: an empty bucket waits for a full bucket's worth; a full output keeps buckets in. */
    @Test
    void bucketRules() {
        be.m_6836_(1, new ItemStack(Items.f_42446_, 1));
        // 9999 mB is one short of a full bucket, so the empty bucket waits.
        fill(9999);
        tick(1);
        assertTrue(be.m_8020_(1).m_150930_(Items.f_42446_));
        assertEquals(9999, tank());
        // With a full bucket already in the output, even 10000 mB in the tank leaves the empty
        // bucket as it is.
        be.m_6836_(2, NutritionBucketItem.filled());
        fill(1);
        tick(1);
        assertTrue(be.m_8020_(1).m_150930_(Items.f_42446_));
        assertEquals(10000, tank());
        // A 4000 mB bucket is topped up to 10000 in place, using 6000 mB of the tank; the output
        // keeps its one bucket.
        be.m_6836_(1, NutritionBucketItem.withAmount(null, 4000));
        tick(1);
        assertEquals(10000, mb(be.m_8020_(1)));
        assertEquals(4000, tank());
        assertEquals(1, be.m_8020_(2).m_41613_());
    }

    /** Job 7 rules: handler slots map to food and output only; nutrition buckets are not food. */
    @Test
    void handlerSlotMapping() {
        IItemHandler items = handler();
        // The handler exposes two slots: 0 is food and 1 is output.
        assertEquals(2, items.getSlots());
        // A nutrition bucket offered to slot 0 comes back, since it is not food.
        assertEquals(1, items.insertItem(0, NutritionBucketItem.filled(), false).m_41613_());
        // Bread offered to slot -1, 1 or 2 comes back whole every time.
        for (int slot : new int[] {-1, 1, 2}) {
            assertEquals(5, items.insertItem(slot, bread(5), false).m_41613_());
        }
        // None of the refused inserts changed the entity.
        assertTrue(be.m_7983_());
        be.m_6836_(1, new ItemStack(Items.f_42446_, 1));
        be.m_6836_(2, NutritionBucketItem.filled());
        assertEquals(10000, mb(items.getStackInSlot(1)));
        // Slots -1 and 2 read and extract as empty, and the bucket input in slot 1 cannot be
        // reached through the handler.
        for (int slot : new int[] {-1, 2}) {
            assertTrue(items.getStackInSlot(slot).m_41619_());
            assertTrue(items.extractItem(slot, 1, false).m_41619_());
        }
        assertTrue(be.m_8020_(1).m_150930_(Items.f_42446_));
    }
}
