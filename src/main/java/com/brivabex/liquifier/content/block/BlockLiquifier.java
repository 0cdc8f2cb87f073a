/*
 * Defines the liquifier block, which owns a BlockEntityLiquifier at its position and hands most
 * behaviour to it. The ticker chooses tickClient or tickServer from the level's f_46443_ flag. On
 * the server side, use opens the block entity's menu with the position attached. When the block is
 * replaced by a different block, the entity's contents are dropped before the base removal runs.
 * Comparator output is read from the entity's getComparatorOutput.
 */
package com.brivabex.liquifier.content.block;

import com.brivabex.liquifier.content.LiquifierBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * The Nutritional Liquifier block. It holds a BlockEntityLiquifier, ticks it on both sides, opens its
 * menu on use and drops its items when replaced.
 */
public class BlockLiquifier extends BaseEntityBlock {

    public BlockLiquifier(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BlockEntityLiquifier(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The side is checked once, when the ticker is made, so each level gets the matching
        // static method; the registered liquifier type is passed so the helper can compare it with
        // the requested type.
        return m_152132_(type, LiquifierBlockEntities.NUTRITIONAL_LIQUIFIER.get(),
                level.f_46443_ ? BlockEntityLiquifier::tickClient : BlockEntityLiquifier::tickServer);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The client position is sent in the buffer, which MenuLiquifierHelper reads back.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof BlockEntityLiquifier be) {
            // The f_46443_ check keeps the open request on the server, and the pattern matches
            // skip the call when the entity at pos is not a liquifier.
            NetworkHooks.openScreen(serverPlayer, be, pos);
        }
        // The result comes from the side flag alone, whether or not a screen was opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Contents drop only when the new state belongs to another block, as when a test replaces
        // it with f_50016_. The entity is read here, before the base removal below runs.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof BlockEntityLiquifier be) {
            be.dropContents(level, pos);
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        // The signal is 0 when no liquifier entity is at pos. BlockEntityLiquifierTest expects 0
        // for an empty tank, 1 at 1 mB, 8 at 50000 mB and 15 at 100000 mB.
        return level.m_7702_(pos) instanceof BlockEntityLiquifier be ? be.getComparatorOutput() : 0;
    }
}
