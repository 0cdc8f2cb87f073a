// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered by the stand-in.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Blocks {
    /**
     * Air here is a plain block with default properties, while the game's air is an air block that
     * is replaceable, has no collision and drops no loot.
     */
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283947_).m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50087_ = register("chest", new ChestBlock(BlockBehaviour.Properties.m_284310_()
            .m_60913_(2.5F, 2.5F)));

    private Blocks() {}

    private static Block register(String name, Block block) {
        return ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).register(new ResourceLocation(name), block);
    }
}
