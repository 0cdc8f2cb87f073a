/*
 * Registers the liquifying recipe serializer and offers a hook that attaches the recipe type
 * register held in RecipeTypeLiquifying to the mod bus.
 */
package com.brivabex.liquifier.content;

import com.brivabex.liquifier.content.recipe.LiquifyingRecipe;
import com.brivabex.liquifier.content.recipe.RecipeSerializerLiquifying;
import com.brivabex.liquifier.content.recipe.RecipeTypeLiquifying;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class LiquifierRecipes {

    private LiquifierRecipes() {
    }

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister
            .create(ForgeRegistries.RECIPE_SERIALIZERS, "liquifier");

    /**
     * The serializer instance comes from RecipeSerializerLiquifying's no-argument constructor when
     * the serializer registry fires.
     */
    public static final RegistryObject<RecipeSerializer<LiquifyingRecipe>> LIQUIFYING = SERIALIZERS
            .register("liquifying", RecipeSerializerLiquifying::new);

    /**
     * Only the recipe type register is attached here; SERIALIZERS needs its own register call on
     * the mod bus, or LIQUIFYING never gets a value.
     */
    public static void registerTypes(IEventBus modBus) {
        RecipeTypeLiquifying.TYPES.register(modBus);
    }
}
