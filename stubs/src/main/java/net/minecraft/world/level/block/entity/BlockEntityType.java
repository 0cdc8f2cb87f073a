// Stand-in for Minecraft's BlockEntityType: the kind of a block entity and its valid blocks.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> f_58918_ =
            Builder.m_155273_(ChestBlockEntity::new, net.minecraft.world.level.block.Blocks.f_50087_).m_58966_(null);

    private final Set<Block> validBlocks;

    private BlockEntityType(Set<Block> validBlocks) { this.validBlocks = validBlocks; }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final Set<Block> validBlocks;

        private Builder(Set<Block> validBlocks) { this.validBlocks = validBlocks; }

        /** The block makes its block entity (EntityBlock); the factory is the game's way for others. */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(Set.of(blocks));
        }

        public BlockEntityType<T> m_58966_(@Nullable Type<?> dataType) { return new BlockEntityType<>(validBlocks); }
    }
}
