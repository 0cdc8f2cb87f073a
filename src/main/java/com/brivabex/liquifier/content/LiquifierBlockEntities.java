/*
 * Registers the liquifier's one block entity type under the "liquifier" namespace; a Forge
 * deferred register builds it only after BLOCK_ENTITIES is attached to the mod event bus.
 */
package com.brivabex.liquifier.content;

import com.brivabex.liquifier.content.block.BlockEntityLiquifier;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class LiquifierBlockEntities {

    private LiquifierBlockEntities() {
    }

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister
            .create(ForgeRegistries.BLOCK_ENTITY_TYPES, "liquifier");

    /**
     * The supplier calls get() on the block entry, so the block must already be registered when
     * this supplier runs.
     */
    public static final RegistryObject<BlockEntityType<BlockEntityLiquifier>> NUTRITIONAL_LIQUIFIER = BLOCK_ENTITIES
            .register("nutritional_liquifier", () -> BlockEntityType.Builder
                    .m_155273_(BlockEntityLiquifier::new, LiquifierBlocks.NUTRITIONAL_LIQUIFIER.get()).m_58966_(null));
}
