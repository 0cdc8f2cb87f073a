/*
 * Holds the deferred registry for recipe types under the "liquifier" namespace, along with the
 * single "liquifying" type that LiquifyingRecipe reports. TYPES must be registered with the event
 * bus before LIQUIFYING can resolve.
 */
package com.brivabex.liquifier.content.recipe;

import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class RecipeTypeLiquifying {
    public static final DeferredRegister<RecipeType<?>> TYPES =
        DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "liquifier");
    public static final RegistryObject<RecipeType<LiquifyingRecipe>> LIQUIFYING = TYPES.register("liquifying",
        () -> new RecipeType<LiquifyingRecipe>() {
            @Override
            public String toString() {
                // Gives the anonymous type a readable name that matches its registry id.
                return "liquifier:liquifying";
            }
        });

    /**
     * The private constructor keeps this static holder from being instantiated.
     */
    private RecipeTypeLiquifying() {
    }
}
