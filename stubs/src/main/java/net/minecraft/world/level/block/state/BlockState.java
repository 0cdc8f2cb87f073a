// Stand-in for Minecraft's BlockState: one state per block.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;

/**
 * Holds only its block, with no property values, so each block has a single state, unlike the
 * game, where one block has many states.
 */
public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_155947_() { return block instanceof EntityBlock; }

    @Override public String toString() { return "Block{" + block + "}"; }
}
