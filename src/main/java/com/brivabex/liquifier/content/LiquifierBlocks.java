/*
 * Registers the nutritional liquifier block under "liquifier"; the supplier builds the
 * BlockLiquifier only when BLOCKS is attached to the mod bus and the block registry event fires,
 * and other classes reach it through the RegistryObject.
 */
package com.brivabex.liquifier.content;

import com.brivabex.liquifier.content.block.BlockLiquifier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class LiquifierBlocks {

    private LiquifierBlocks() {
    }

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister
            .create(ForgeRegistries.BLOCKS, "liquifier");

    /**
     * The item and block entity registrations call get() on this entry, which only works once the
     * block registry has been filled.
     */
    public static final RegistryObject<Block> NUTRITIONAL_LIQUIFIER = BLOCKS.register("nutritional_liquifier",
            () -> new BlockLiquifier(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283906_)
                            .m_60913_(3.5f, 8f)
                            .m_60999_()
                            .m_60918_(SoundType.f_56743_)
                            .m_60955_()));
}
