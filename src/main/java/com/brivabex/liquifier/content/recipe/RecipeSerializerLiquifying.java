/*
 * Builds LiquifyingRecipe instances from JSON and from network buffers, and writes them back to
 * buffers. The output fluid is always NutritionFluid.NUTRITION, so only the input stack and the
 * amount are stored. The write order, input then amount, must match the read order in m_8005_, or
 * reads will misparse.
 */
package com.brivabex.liquifier.content.recipe;

import com.google.gson.JsonObject;
import com.brivabex.liquifier.content.NutritionFluid;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraftforge.fluids.FluidStack;

public class RecipeSerializerLiquifying implements RecipeSerializer<LiquifyingRecipe> {
    @Override
    public LiquifyingRecipe m_6729_(ResourceLocation id, JsonObject json) {
        ItemStack input = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "input"));
        int amount = GsonHelper.m_13824_(json, "amount", defaultAmount(input));
        // Math.max floors the amount at 1, so a JSON value of 0 or -5 becomes 1.
        return new LiquifyingRecipe(id, input, new FluidStack(NutritionFluid.NUTRITION.get(), Math.max(1, amount)));
    }

    // Non-food inputs yield 100; food yields 50 per nutrition point
    private static int defaultAmount(ItemStack input) {
        // getFoodProperties is called with null in place of an entity.
        FoodProperties food = input.getFoodProperties(null);
        // Example: m_38744_ of 4 gives 200; a product of 0 or below is raised to 1.
        return food == null ? 100 : Math.max(1, food.m_38744_() * 50);
    }

    @Override
    public LiquifyingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        ItemStack input = buffer.m_130267_();
        int amount = buffer.m_130242_();
        // No floor is applied here; the amount is used exactly as read, which is the value already
        // floored on the JSON path.
        return new LiquifyingRecipe(id, input, new FluidStack(NutritionFluid.NUTRITION.get(), amount));
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, LiquifyingRecipe recipe) {
        buffer.m_130055_(recipe.input());
        // Only the fluid amount is written, because the fluid type is rebuilt as
        // NutritionFluid.NUTRITION on read.
        buffer.m_130130_(recipe.output().getAmount());
    }
}
