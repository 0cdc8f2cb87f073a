/*
 * Registers the mod's two items under "liquifier": a block item wrapping the registered liquifier
 * block, and the nutrition bucket.
 */
package com.brivabex.liquifier.content;

import com.brivabex.liquifier.content.item.ItemLiquifierBlock;
import com.brivabex.liquifier.content.item.NutritionBucketItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class LiquifierItems {

    private LiquifierItems() {
    }

    public static final DeferredRegister<Item> ITEMS = DeferredRegister
            .create(ForgeRegistries.ITEMS, "liquifier");

    /**
     * The get() call here relies on the block registry being filled before this item supplier
     * runs.
     */
    public static final RegistryObject<Item> NUTRITIONAL_LIQUIFIER = ITEMS.register("nutritional_liquifier",
            () -> new ItemLiquifierBlock(LiquifierBlocks.NUTRITIONAL_LIQUIFIER.get(), new Item.Properties()));

    /**
     * NutritionFluid.PROPERTIES names this entry as the fluid's bucket, so the two stay linked
     * through this RegistryObject.
     */
    public static final RegistryObject<Item> NUTRITION_BUCKET = ITEMS.register("nutrition_bucket",
            () -> new NutritionBucketItem(new Item.Properties().m_41487_(1)));
}
