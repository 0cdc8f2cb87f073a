// Stand-in for Minecraft's Items: the vanilla items the mod names, registered by the stand-in.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Items {
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42406_ = register("bread", new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6f).m_38767_())));
    public static final Item f_41905_ = register("stone", new BlockItem(Blocks.f_50069_, new Item.Properties()));

    private Items() {}

    private static Item register(String name, Item item) {
        return ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation(name), item);
    }
}
