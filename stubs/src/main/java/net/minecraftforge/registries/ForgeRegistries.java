// Stand-in for Forge's ForgeRegistries: the registries the mod fills, in the order their
// registration events fire.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;

public final class ForgeRegistries {
    /**
     * Each field adds itself here in declaration order, which sets the order RegisterEvent fires
     * in; Forge's own list holds many more registries than these.
     */
    public static final List<ForgeRegistry<?>> ALL = new ArrayList<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<FluidType> FLUID_TYPE_REGISTRY = make(Keys.FLUID_TYPES);
    public static final IForgeRegistry<Fluid> FLUIDS = make("fluid");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu");
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = make("recipe_type");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer");
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = make(Registries.f_279569_);

    private ForgeRegistries() {}

    public static final class Keys {
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES =
                ResourceKey.m_135788_(new ResourceLocation("forge", "fluid_type"));

        private Keys() {}
    }

    private static <V> IForgeRegistry<V> make(String name) {
        return make(ResourceKey.m_135788_(new ResourceLocation(name)));
    }

    private static <V> IForgeRegistry<V> make(ResourceKey<Registry<V>> key) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(key);
        ALL.add(registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    static <V> ForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        for (ForgeRegistry<?> registry : ALL) {
            if (registry.getRegistryKey().m_135782_().equals(key.m_135782_())) return (ForgeRegistry<V>) registry;
        }
        throw new IllegalArgumentException("No registry " + key);
    }
}
