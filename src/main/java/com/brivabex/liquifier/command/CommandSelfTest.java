/*
 * Builds a test rig beside the player who runs the command, samples it at fixed intervals, reports
 * the results in chat and then puts the original blocks back. start saves the three block states
 * it will overwrite, places the rig and fills the top container with bread, then calls sample for
 * step 0. Each sample queues the next one in WAITING, and runWaiting runs it once the server tick
 * reaches it. This chains steps 0 through SAMPLE_COUNT, about 6 seconds in all. The last step, or
 * any step that finds the machine gone, calls restore with the saved states, and a server stop
 * clears whatever is still queued.
 */
package com.brivabex.liquifier.command;

import com.brivabex.liquifier.content.LiquifierBlocks;
import com.brivabex.liquifier.content.LiquifierItems;
import com.brivabex.liquifier.content.block.BlockEntityLiquifier;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;

import org.slf4j.Logger;

/**
 * 开发期自测：{@code /liquifiercheck} 在玩家身旁搭一个测试台
 *（营养转化器 + 头顶面包箱），跨 6 秒采样，验证：
 * <ol>
 *   <li>无需能量就产出（接口查询确认不存在）</li>
 *   <li>自动从头顶容器收取食物</li>
 *   <li>容量、单份耗时与营养膏桶的饮用序列</li>
 * </ol>
 * 结束后还原方块状态。
 */
@Mod.EventBusSubscriber(modid = "liquifier")
public final class CommandSelfTest {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int SAMPLE_INTERVAL = 10;  // ticks
    private static final int SAMPLE_COUNT = 12;     // * 10 = 120 tick
    /**
     * The final sample compares the container's bread count against this value to decide whether
     * the machine pulled food.
     */
    private static final int STARTING_BREAD = 64;
    /**
     * Samples waiting for their tick. The server runs a TickTask handed to it as soon as it has
     * time, whatever tick the task names, so the samples are started from the server tick instead.
     */
    private static final List<TickTask> WAITING = new ArrayList<>();

    private CommandSelfTest() {}

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // Permission level 2 is required to run the command; it returns start's result, 0 when
        // refused and 1 when the rig was built.
        event.getDispatcher().register(Commands.m_82127_("liquifiercheck")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> start(ctx.getSource())));
    }

    @SubscribeEvent
    public static void runWaiting(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so each queued sample runs once per tick at most.
        if (event.phase != TickEvent.Phase.END) return;
        // Iterating over a copy lets tasks be removed here, and keeps a task queued by task.run()
        // from running in the same pass. For example, a sample due at tick 110 queues the next one
        // for tick 120.
        for (TickTask task : List.copyOf(WAITING)) {
            if (task.m_136254_() <= event.getServer().m_129921_()) {
                WAITING.remove(task);
                task.run();
            }
        }
    }

    /** Samples of a stopped server are dropped with it. */
    @SubscribeEvent
    public static void dropWaiting(ServerStoppedEvent event) {
        WAITING.clear();
    }

    private static int start(CommandSourceStack source) {
        ServerPlayer player = source.m_230896_();
        // The rig's position comes from the player, so a console or command-block source gets an
        // error and result 0.
        if (player == null) {
            source.m_81352_(Component.m_237113_("/liquifiercheck 只能由玩家执行：它用玩家脚下的位置来搭试验台"));
            return 0;
        }
        ServerLevel level = player.m_284548_();
        // The base is offset 2 blocks along x from the player, and the machine and container are
        // each one step further along the same axis, forming a column.
        BlockPos base = player.m_20183_().m_7918_(2, 0, 0);
        BlockPos machinePos = base.m_7494_();
        BlockPos chestPos = machinePos.m_7494_();

        // 保存原状态
        BlockState baseState = level.m_8055_(base);
        // The states are captured before any block is set, so restore can put back exactly what
        // was there.
        BlockState machineState = level.m_8055_(machinePos);
        BlockState chestState = level.m_8055_(chestPos);

        level.m_7731_(base, Blocks.f_50069_.m_49966_(), 3);
        level.m_7731_(machinePos, LiquifierBlocks.NUTRITIONAL_LIQUIFIER.get().m_49966_(), 3);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);

        BlockEntity chestBe = level.m_7702_(chestPos);
        if (chestBe != null) {
            // The item handler is asked for from the DOWN side, the side the machine below sits
            // on. If the block has no entity or no handler, no bread is added.
            chestBe.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN)
                    .ifPresent(handler -> insertBread(handler));
        }

        source.m_288197_(() -> Component
                .m_237113_("[LIQUIFIER] 试验台已搭建于 " + machinePos.m_123344_() + "，采样 "
                        + (SAMPLE_COUNT * SAMPLE_INTERVAL / 20) + " 秒…")
                .m_130940_(ChatFormatting.YELLOW), true);

        // Step 0 runs at once, inside the command; later steps run from the tick event.
        sample(source, level, base, machinePos, chestPos, baseState, machineState, chestState, 0);
        return 1;
    }

    private static void sample(CommandSourceStack source, ServerLevel level, BlockPos base, BlockPos machinePos,
                               BlockPos chestPos, BlockState baseState, BlockState machineState,
                               BlockState chestState, int step) {
        BlockEntity be = level.m_7702_(machinePos);
        // The machine may have been broken or replaced between samples; in that case the rig is
        // restored and the chain ends without queuing another step.
        if (!(be instanceof BlockEntityLiquifier machine)) {
            source.m_81352_(Component.m_237113_("[LIQUIFIER] 机器不在，已放弃"));
            restore(level, base, machinePos, chestPos, baseState, machineState, chestState);
            return;
        }

        boolean noEnergy = !machine.getCapability(ForgeCapabilities.ENERGY, null).isPresent();
        int amount = machine.getTank().getFluidAmount();
        int bread = breadIn(level, chestPos);
        ItemStack food = machine.m_8020_(BlockEntityLiquifier.SLOT_FOOD);

        source.m_288197_(() -> Component.m_237113_("[LIQUIFIER] step " + step + "/" + SAMPLE_COUNT
                + " 成品 " + amount + " mB | 输入 " + (food.m_41619_() ? "空" : food.m_41613_() + "×" + food.m_41786_().getString())
                + " | 上方面包 " + bread).m_130940_(ChatFormatting.GRAY), false);

        if (step == 0) {
            source.m_288197_(() -> Component.m_237113_("[LIQUIFIER] 容量 "
                    + BlockEntityLiquifier.maxFluid() + " mB")
                    .m_130940_(ChatFormatting.AQUA), false);
            source.m_288197_(() -> Component.m_237113_("[LIQUIFIER] 单份耗时 "
                    + BlockEntityLiquifier.ticksRequired() + " tick")
                    .m_130940_(ChatFormatting.AQUA), false);
            source.m_288197_(() -> Component.m_237113_("[LIQUIFIER] 能量接口 "
                    + (noEnergy ? "不存在（不耗电）" : "存在（不应该）"))
                    .m_130940_(noEnergy ? ChatFormatting.GREEN : ChatFormatting.RED), false);
        }

        if (step == 0) {
            // 饮用序列诊断：连续最多 6 口，观察耐久变化
            ItemStack probe = new ItemStack(LiquifierItems.NUTRITION_BUCKET.get());
            // The bucket is probed once with a fresh stack, so these values describe the item
            // type, not anything the machine produced.
            boolean isDrink = probe.m_41720_().m_41472_();
            boolean hasFood = probe.getFoodProperties(null) != null;
            int maxDamage = probe.m_41776_();
            boolean bar = probe.m_41720_().m_142522_(probe);
            source.m_288197_(() -> Component.m_237113_("[LIQUIFIER] 桶可食用=" + isDrink + " 有食物属性=" + hasFood
                    + " 耐久上限=" + maxDamage + " 显示耐久条=" + bar).m_130940_(ChatFormatting.AQUA), false);
            ItemStack test = probe.m_41777_();
            StringBuilder trail = new StringBuilder();
            int sips = 0;
            // Each pass feeds the previous result back in with a null entity. The loop stops early
            // once the result is no longer a nutrition bucket, so sips counts how many calls were
            // made, at most 6.
            for (int i = 0; i < 6; i++) {
                if (!test.m_150930_(LiquifierItems.NUTRITION_BUCKET.get())) break;
                test = test.m_41720_().m_5922_(test, level, null);
                sips++;
                trail.append(i + 1).append("口→")
                        .append(test.m_150930_(LiquifierItems.NUTRITION_BUCKET.get())
                                ? "耐久" + test.m_41773_()
                                : test.m_41720_().toString()).append(" | ");
            }
            String t = trail.toString();
            // t and n are final copies, because the chat lambda cannot capture the mutable builder
            // count.
            final int n = sips;
            source.m_288197_(() -> Component.m_237113_("[LIQUIFIER] 饮用序列(" + n + "): " + t)
                    .m_130940_(ChatFormatting.AQUA), false);
        }

        if (step >= SAMPLE_COUNT) {
            boolean produced = amount > 0;
            // A failed pull leaves exactly 64 bread, so any other count is counted as pulled.
            boolean pulled = bread != STARTING_BREAD;
            source.m_288197_(() -> Component.m_237113_(
                    "[LIQUIFIER] 结果："
                    + (produced ? "✔ 无电生产" : "✘ 没有产出")
                    + " | " + (pulled ? "✔ 自动收取上方食物" : "✘ 没有收取")
                    + " | 产物 " + amount + " mB")
                    .m_130940_(produced && pulled ? ChatFormatting.GREEN : ChatFormatting.RED), true);
            LOGGER.info("[LIQUIFIER] noEnergy={} produced={} amount={} breadLeft={}",
                    noEnergy, produced, amount, bread);
            // The summary is sent and logged before the blocks are restored, so it reflects the
            // rig as it ran.
            restore(level, base, machinePos, chestPos, baseState, machineState, chestState);
            source.m_288197_(() -> Component.m_237113_("[LIQUIFIER] 试验台已还原").m_130940_(ChatFormatting.GRAY), false);
            return;
        }

        // 下一步排程：跨 N tick 再采样
        WAITING.add(new TickTask(
                level.m_7654_().m_129921_() + SAMPLE_INTERVAL,
                () -> sample(source, level, base, machinePos, chestPos, baseState, machineState, chestState, step + 1)));
    }

    private static void insertBread(IItemHandler handler) {
        // Bread goes only into the first empty slot, and the method returns after one insert. If
        // no slot is empty, nothing is added, and the final check will report no pull.
        for (int i = 0; i < handler.getSlots(); i++) {
            if (handler.getStackInSlot(i).m_41619_()) {
                handler.insertItem(i, new ItemStack(Items.f_42406_, STARTING_BREAD), false);
                return;
            }
        }
    }

    private static int breadIn(ServerLevel level, BlockPos pos) {
        // The return value is -1 when there is no container at the position, and otherwise the sum
        // of bread stack sizes across all slots.
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof Container c) {
            int count = 0;
            for (int i = 0; i < c.m_6643_(); i++) {
                ItemStack s = c.m_8020_(i);
                if (s.m_150930_(Items.f_42406_)) count += s.m_41613_();
            }
            return count;
        }
        return -1;
    }

    private static void restore(ServerLevel level, BlockPos base, BlockPos machinePos, BlockPos chestPos,
                                BlockState baseState, BlockState machineState, BlockState chestState) {
        // The containers are emptied first, as /setblock does, so replacing them drops nothing.
        for (BlockPos pos : List.of(machinePos, chestPos)) {
            if (level.m_7702_(pos) instanceof Container c) c.m_6211_();
        }
        // The base is set first, then the machine, then the container, using the same flag value 3
        // that start used to place them.
        level.m_7731_(base, baseState, 3);
        level.m_7731_(machinePos, machineState, 3);
        level.m_7731_(chestPos, chestState, 3);
    }
}
