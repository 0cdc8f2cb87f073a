/*
 * Checks that loading the mod for a dedicated server fills its registers. It looks up the block,
 * the block item and the bucket item by id, and checks the block item's link back to the block. It
 * requires exactly one entry in each of the block entity, menu, recipe type and recipe serializer
 * registers. It also looks up the fluid type, both fluids and the creative tab.
 */
package com.brivabex.liquifier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.brivabex.liquifier.content.LiquifierBlocks;
import com.brivabex.liquifier.content.LiquifierItems;
import com.brivabex.liquifier.content.NutritionFluid;
import com.brivabex.liquifier.content.block.BlockLiquifier;
import com.brivabex.liquifier.content.item.NutritionBucketItem;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

/** Job 1: the host constructs the mod and each of its eight registers fills. */
class LiquifierModTest {

    /**
     * Builds the full id from the mod id and the path, so each assertion below names only the
     * path.
     */
    private static Object get(IForgeRegistry<?> registry, String path) {
        return registry.getValue(new ResourceLocation(LiquifierMod.MODID, path));
    }

    @Test
    void loadingFillsEveryRegister() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        assertInstanceOf(BlockLiquifier.class, get(ForgeRegistries.BLOCKS, "nutritional_liquifier"));
        assertSame(LiquifierItems.NUTRITIONAL_LIQUIFIER.get(), get(ForgeRegistries.ITEMS, "nutritional_liquifier"));
        assertInstanceOf(NutritionBucketItem.class, get(ForgeRegistries.ITEMS, "nutrition_bucket"));
        // The registered block item must point at the very block instance held by LiquifierBlocks.
        assertSame(LiquifierBlocks.NUTRITIONAL_LIQUIFIER.get(), ((net.minecraft.world.item.BlockItem)
                LiquifierItems.NUTRITIONAL_LIQUIFIER.get()).m_40614_());
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES,
                ForgeRegistries.RECIPE_TYPES, ForgeRegistries.RECIPE_SERIALIZERS)) {
            // A size of exactly one is asserted, so a second registration in any of these four
            // registers fails; the register key serves as the failure message.
            assertEquals(1, registry.getValues().size(), registry.getRegistryKey().toString());
        }
        // The recipe type's toString must equal its id string, with the namespace liquifier.
        assertEquals("liquifier:liquifying", get(ForgeRegistries.RECIPE_TYPES, "liquifying").toString());
        assertSame(NutritionFluid.NUTRITION_FLUID_TYPE.get(), get(ForgeRegistries.FLUID_TYPE_REGISTRY, "nutrition"));
        assertSame(NutritionFluid.NUTRITION.get(), get(ForgeRegistries.FLUIDS, "nutrition"));
        assertSame(NutritionFluid.FLOWING_NUTRITION.get(), get(ForgeRegistries.FLUIDS, "flowing_nutrition"));
        assertNotNull(get(ForgeRegistries.CREATIVE_MODE_TABS, "main"));
    }
}
