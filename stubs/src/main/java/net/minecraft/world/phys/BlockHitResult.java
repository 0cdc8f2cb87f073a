// Stand-in for Minecraft's BlockHitResult: where a click hit a block (the mod reads nothing of it).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
    public BlockHitResult(BlockPos pos) {
    }
}
