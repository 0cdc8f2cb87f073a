/*
 * Test fixture that loads the mod for Dist.CLIENT, builds a server, takes its level and adds one
 * player to it, and places the liquifier at (0, 64, 0). Tests call withLiquifier first, then use
 * to run the block's use handler as that player with the main hand, and tick to advance the
 * server.
 */
package com.brivabex.liquifier.client;

import com.brivabex.liquifier.content.LiquifierBlocks;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The mod loaded on the client side, a server world with one player and a liquifier placed in it. */
record ClientWorld(MinecraftServer server, ServerLevel level, ServerPlayer player, BlockPos pos) {

    static ClientWorld withLiquifier() {
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Tester"));
        level.m_8834_(player);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, LiquifierBlocks.NUTRITIONAL_LIQUIFIER.get().m_49966_(), 3);
        return new ClientWorld(server, level, player, pos);
    }

    /** The player's right-click on the block. */
    void use() {
        BlockState state = level.m_8055_(pos);
        // Reads the state placed by withLiquifier and calls its block's use handler directly, with
        // a hit result at the same position.
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    void tick(int ticks) {
        // Each pass calls the server's tick method once, with a supplier that always answers true.
        for (int i = 0; i < ticks; i++) server.m_5705_(() -> true);
    }
}
