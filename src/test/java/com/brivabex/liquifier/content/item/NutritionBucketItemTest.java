/*
 * Exercises the nutrition bucket item against a dedicated-server setup built once per class:
 * drinking over ticks, refusal when full, what finishing returns, the bar and the tooltips. load()
 * runs ModLoader.load before creating the server and reading the item, and every test shares those
 * static fields. player() makes a new player with a random UUID in the shared level, with the
 * given food, saturation and main-hand stack.
 */
package com.brivabex.liquifier.content.item;

import static com.brivabex.liquifier.content.item.NutritionBucketItem.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.brivabex.liquifier.content.LiquifierItems;
import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NutritionBucketItemTest {
    static MinecraftServer server;
    static ServerLevel level;
    static NutritionBucketItem item;

    @BeforeAll
    static void load() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer();
        level = server.m_129783_();
        // The cast fails with ClassCastException, stopping every test, if the registered object is
        // not a NutritionBucketItem.
        item = (NutritionBucketItem) LiquifierItems.NUTRITION_BUCKET.get();
    }

    static ServerPlayer player(int food, float saturation, ItemStack held) {
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "p"));
        level.m_8834_(player);
        player.m_36324_().m_38705_(food);
        player.m_36324_().m_38717_(saturation);
        player.m_21008_(MAIN_HAND, held);
        return player;
    }

    /** Job 11: right-click drinks for 32 ticks, restoring hunger and giving back the rest. */
    @Test
    void drinkingRestoresHungerAndGivesBackTheRest() {
        // Food 10 from a full bucket: 10 missing hunger points × 50 mB = 500 mB, leaving 10000 −
        // 500 = 9500.
        ServerPlayer player = player(10, 0, filled());
        item.m_7203_(level, player, MAIN_HAND);
        assertTrue(player.m_6117_());
        // Each tick's supplier answers true; after 32 ticks the use must have ended.
        for (int i = 0; i < 32; i++) server.m_5705_(() -> true);
        assertFalse(player.m_6117_());
        assertEquals(20, player.m_36324_().m_38702_());
        assertEquals(10f, player.m_36324_().m_38722_());
        assertEquals(9500, getFluidAmount(player.m_21120_(MAIN_HAND)));
        assertNotNull(player.m_21124_(MobEffects.f_19606_));
    }

    /** Rule: with nothing to take, use() passes and the player is told so. */
    @Test
    void fullPlayerIsRefused() {
        // Food and saturation both at 20 leave nothing to restore, so use must pass, not start,
        // and send one message.
        ServerPlayer full = player(20, 20, filled());
        assertEquals(InteractionResult.PASS, item.m_7203_(level, full, MAIN_HAND).m_19089_());
        assertFalse(full.m_6117_());
        assertEquals("You are too full to drink.", full.messages.get(0).getString());
    }

    /** Rule: full hunger fills saturation; drained gives a bucket; creative keeps it; non-players 1000 mB. */
    @Test
    void finishingFillsSaturationEmptiesAndSparesCreative() {
        // Saturation 10 short of 20 costs 10 / 2 × 50 = 250 mB, so 9750 of 10000 remain.
        ServerPlayer sated = player(20, 10, ItemStack.f_41583_);
        assertEquals(9750, getFluidAmount(item.m_5922_(filled(), level, sated)));
        assertEquals(20f, sated.m_36324_().m_38722_());
        ServerPlayer starving = player(0, 0, ItemStack.f_41583_);
        // 300 mB at 50 mB a point restores 6 hunger from 0 and drains the stack, which comes back
        // as Items.f_42446_ with no tag.
        ItemStack drained = item.m_5922_(withAmount(null, 300), level, starving);
        assertTrue(drained.m_150930_(Items.f_42446_) && drained.m_41783_() == null);
        assertEquals(6, starving.m_36324_().m_38702_());
        ServerPlayer creative = player(0, 0, ItemStack.f_41583_);
        creative.m_150110_().f_35937_ = true;
        ItemStack kept = filled();
        // With f_35937_ set, the same stack instance comes back, not a copy.
        assertSame(kept, item.m_5922_(kept, level, creative));
        // A null entity takes a flat 1000 mB: 10000 − 1000 = 9000.
        assertEquals(9000, getFluidAmount(item.m_5922_(filled(), level, null)));
    }

    /** Rule: the bar is hidden when full, else shows the fill out of 13. */
    @Test
    void barShowsFill() {
        ItemStack half = withAmount(null, 5000);
        assertFalse(item.m_142522_(filled()));
        assertTrue(item.m_142522_(half));
        // 5000 of 10000 is 6.5 of 13, and 7 is expected.
        assertEquals(7, item.m_142158_(half));
        assertEquals(0xE8DE9B, item.m_142159_(half));
    }

    /** Rule: the bucket's and the liquifier item's tooltips. */
    @Test
    void tooltipsShowTheirText() {
        List<Component> lines = new ArrayList<>();
        // Both calls append to one list, so order matters: the bucket's three lines, then the
        // liquifier's four.
        item.m_7373_(withAmount(null, 4000), level, lines, TooltipFlag.f_256752_);
        LiquifierItems.NUTRITIONAL_LIQUIFIER.get().m_7373_(new ItemStack(LiquifierItems.NUTRITIONAL_LIQUIFIER.get()),
                level, lines, TooltipFlag.f_256752_);
        assertEquals(List.of("Nutrition: 4000 / 10000 mB", "Hold right-click to drink.",
                "50 mB restores 1 hunger; beyond full hunger, 50 mB gives 2 saturation",
                "Turns food into nutrition fluid.", "Fills empty buckets with nutrition to drink.",
                "Pulls food from a container placed on top.", "Works on its own: needs no power and no other mod."),
                lines.stream().map(Component::getString).toList());
    }
}
