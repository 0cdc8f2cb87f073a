// Stand-in for Minecraft's BlockBehaviour: the block hooks the mod overrides and its properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** A block entity goes when its block is replaced by another block. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) level.m_46747_(pos);
    }

    public boolean m_7278_(BlockState state) { return false; }

    public int m_6782_(BlockState state, Level level, BlockPos pos) { return 0; }

    public static class Properties {
        /**
         * Null until set in this stub; the game's default map colour is MapColor.NONE.
         */
        MapColor mapColor;
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.f_56742_;
        boolean canOcclude = true;
        boolean requiresCorrectToolForDrops;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; }

        /**
         * Both values are kept as given; the game's version keeps explosion resistance at zero or
         * more.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }
    }
}
