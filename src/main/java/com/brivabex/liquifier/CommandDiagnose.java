/*
 * Registers a chat command for sources with permission level 2 that tests the nutrition bucket and
 * the liquifier without a real player, and prints each result to the sender as a coloured line.
 * When commands are registered, the dispatcher gets a literal node whose executor calls run. run
 * works through five stages in order: bucket properties, repeated drinking with no entity, use()
 * and two sips by a new fake player, a food check of bucket against bread, and the liquifier's
 * capacity and duration. Each stage starts from its own freshly filled bucket. The only shared
 * state is the fake player's food data, which both sips in stage 3 reuse.
 */
package com.brivabex.liquifier;

import com.brivabex.liquifier.content.LiquifierItems;
import com.brivabex.liquifier.content.block.BlockEntityLiquifier;
import com.brivabex.liquifier.content.block.FoodContainerSlot;
import com.brivabex.liquifier.content.item.NutritionBucketItem;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * /liquifierdiag 诊断指令（需权限等级 2），在聊天中输出营养桶与液化器的各项检查结果。
 */
@Mod.EventBusSubscriber(modid = "liquifier")
public final class CommandDiagnose {

    /**
     * Private so the class is never instantiated; it only holds the static event handler.
     */
    private CommandDiagnose() {}

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The requires predicate rejects sources below permission level 2. executes returns run's
        // result, which is always 1.
        dispatcher.register(Commands.m_82127_("liquifierdiag")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> run(ctx.getSource())));
    }

    private static int run(CommandSourceStack source) {
        // Stage 2's drinking and stage 3's fake player both act in this level.
        Level level = source.m_81372_();

        // ---- 1. 满桶的可食用性与容量 ----
        ItemStack full = NutritionBucketItem.filled();
        // Each message is passed as a supplier with a false flag, so it goes to the sender and is
        // not broadcast to other operators.
        source.m_288197_(() -> Component.m_237113_("[DIAG] 可食用=" + full.m_41720_().m_41472_()
                + " 容量=" + NutritionBucketItem.getFluidAmount(full)
                + " mB 换算=每 50 mB 回 1 点饥饿+1 点饱和度 耐久条宽=" + full.m_41720_().m_142158_(full) + "/13")
                .m_130940_(ChatFormatting.AQUA), false);

        // ---- 2. 模拟连续饮用直到喝空（最多 10 次）----
        ItemStack current = full.m_41777_();
        // safety caps the loop at 10 sips, so a bucket whose amount never drops cannot loop
        // forever. If the copy starts at 0 mB, nothing is printed.
        int safety = 0;
        while (NutritionBucketItem.getFluidAmount(current) > 0 && safety < 10) {
            safety++;
            // Use is finished with a null entity, and the returned stack replaces current. Each
            // pass therefore drinks from what the previous pass left.
            ItemStack next = current.m_41720_().m_5922_(current, level, null);
            // n, left, what and bar are fixed per pass because the message lambda can only capture
            // effectively final values.
            int n = safety;
            // -1 marks a returned stack that is no longer a nutrition bucket, which keeps it apart
            // from a bucket holding 0 mB.
            final int left = next.m_150930_(LiquifierItems.NUTRITION_BUCKET.get())
                    ? NutritionBucketItem.getFluidAmount(next) : -1;
            final String what = next.m_41720_().toString();
            final int bar = next.m_150930_(LiquifierItems.NUTRITION_BUCKET.get())
                    ? next.m_41720_().m_142158_(next) : 0;
            source.m_288197_(() -> Component.m_237113_("[DIAG] 第 " + n + " 次饮用 → 剩余 " + left
                    + " mB（耐久条 " + bar + "/13）| 物品 " + what)
                    .m_130940_(ChatFormatting.GRAY), false);
            current = next;
        }

        // ---- 3. 用假玩家检查右键 use() 与进食效果 ----
        ItemStack probeEdible = NutritionBucketItem.filled();
        // The cast holds because commands run on the server. A new fake player with a random
        // profile is made on every run and not cached, so nothing is kept after the run.
        FakePlayer fakePlayer = new FakePlayer((ServerLevel) level,
                new GameProfile(UUID.randomUUID(), "LiquifierDiag"));
        // The fake player holds its own copy of the bucket. held is read back from the hand
        // afterwards, so the sip acts on whatever stack the hand then holds.
        fakePlayer.m_21008_(InteractionHand.MAIN_HAND, probeEdible.m_41777_());
        InteractionResultHolder<ItemStack> useHolder =
                probeEdible.m_41720_().m_7203_(level, fakePlayer, InteractionHand.MAIN_HAND);
        final var useResult = useHolder.m_19089_();
        // The two sip checks run only when use() put the fake player into the using state. The
        // message treats a PASS result as "right-click does nothing".
        final boolean engaged = fakePlayer.m_6117_();
        final ItemStack held = fakePlayer.m_21120_(InteractionHand.MAIN_HAND);
        source.m_288197_(() -> Component.m_237113_("[DIAG] use() 结果=" + useResult
                + "（PASS 即代表右键没反应） 进入使用中=" + engaged
                + " 手持=" + held.m_41720_())
                .m_130940_(useResult == InteractionResult.PASS ? ChatFormatting.RED : ChatFormatting.GREEN), false);
        if (engaged) {
            // Food 10 and saturation 0 make the change from one sip readable directly. The message
            // expects 500 mB to be used.
            fakePlayer.m_36324_().m_38705_(10);
            fakePlayer.m_36324_().m_38717_(0.0F);
            ItemStack afterSip = held.m_41720_().m_5922_(held, level, fakePlayer);
            final int foodLevel = fakePlayer.m_36324_().m_38702_();
            final float saturation = fakePlayer.m_36324_().m_38722_();
            final int remaining = afterSip.m_150930_(LiquifierItems.NUTRITION_BUCKET.get())
                    ? NutritionBucketItem.getFluidAmount(afterSip) : 0;
            source.m_288197_(() -> Component.m_237113_("[DIAG] 从饥饿 10/0 喝一口 → 饥饿 "
                    + foodLevel + " 饱和 " + saturation + " 剩余 " + remaining + " mB（应消耗 500 mB）")
                    .m_130940_(ChatFormatting.GREEN), false);
        }
        // 饥饿已满时再喝一口，检查饱和度的补充
        if (engaged) {
            // Full food (20) with zero saturation isolates the saturation gain. The expected 20
            // points come from 500 mB / 50 mB × 2 = 20.
            fakePlayer.m_36324_().m_38705_(20);
            fakePlayer.m_36324_().m_38717_(0.0F);
            // A fresh full bucket replaces what the first sip left, so both sips start from the
            // same amount.
            fakePlayer.m_21008_(InteractionHand.MAIN_HAND, NutritionBucketItem.filled());
            ItemStack heldFull = fakePlayer.m_21120_(InteractionHand.MAIN_HAND);
            ItemStack afterFullSip = heldFull.m_41720_().m_5922_(heldFull, level, fakePlayer);
            // The float saturation is truncated, so a gain of 19.9 prints as 19.
            final int gainedSat = (int) fakePlayer.m_36324_().m_38722_();
            final int remainingFull = afterFullSip.m_150930_(LiquifierItems.NUTRITION_BUCKET.get())
                    ? NutritionBucketItem.getFluidAmount(afterFullSip) : 0;
            source.m_288197_(() -> Component.m_237113_("[DIAG] 饥饿已满/饱和 0 喝一口 → 饱和 "
                    + gainedSat + " 剩余 " + remainingFull + " mB（应补 20 点饱和、消耗 500 mB = 50mB/2点）")
                    .m_130940_(ChatFormatting.GREEN), false);
        }
        // Printed whether or not the fake player engaged; both values are read from the probe
        // stack, not from the held one.
        source.m_288197_(() -> Component.m_237113_("[DIAG] 使用动画="
                + probeEdible.m_41720_().m_6164_(probeEdible)
                + "，使用时长=" + probeEdible.m_41720_().m_8105_(probeEdible) + " tick")
                .m_130940_(ChatFormatting.YELLOW), false);

        // ---- 4. 对照：桶不应算作食物，面包应算 ----
        ItemStack bucketProbe = NutritionBucketItem.filled();
        // Bread is the control case. The line turns red only when the bucket counts as food, not
        // when the bread fails.
        ItemStack breadProbe = new ItemStack(Items.f_42406_);
        boolean bucketSlot = FoodContainerSlot.isFood(bucketProbe);
        boolean breadSlot = FoodContainerSlot.isFood(breadProbe);
        source.m_288197_(() -> Component.m_237113_("[DIAG] 桶算食物=" + bucketSlot
                + "（必须 false） 面包算食物=" + breadSlot + "（必须 true）")
                .m_130940_(bucketSlot ? ChatFormatting.RED : ChatFormatting.GREEN), false);

        // ---- 5. 液化器参数 ----
        source.m_288197_(() -> Component.m_237113_("[DIAG] maxFluid()=" + BlockEntityLiquifier.maxFluid()
                + " mB, ticksRequired()=" + BlockEntityLiquifier.ticksRequired() + " tick")
                .m_130940_(ChatFormatting.AQUA), false);
        // Reports success whatever the checks found.
        return 1;
    }
}
