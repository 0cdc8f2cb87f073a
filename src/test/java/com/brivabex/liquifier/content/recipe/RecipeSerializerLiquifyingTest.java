/*
 * Checks the liquifying recipe serializer taken from LiquifierRecipes after ModLoader.load:
 * reading JSON, writing to and reading back from a FriendlyByteBuf, matching a container,
 * defaulting and clamping the amount, and rejecting bad input. Every recipe is read under the one
 * fixed ID liquifier:bread through read(), which parses the text with Gson.
 */
package com.brivabex.liquifier.content.recipe;

import static org.junit.jupiter.api.Assertions.*;

import com.brivabex.liquifier.content.LiquifierRecipes;
import com.brivabex.liquifier.content.NutritionFluid;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RecipeSerializerLiquifyingTest {
    static final ResourceLocation ID = new ResourceLocation("liquifier", "bread");
    static RecipeSerializer<LiquifyingRecipe> serializer;

    @BeforeAll
    static void load() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        serializer = LiquifierRecipes.LIQUIFYING.get();
    }

    static LiquifyingRecipe read(String json) {
        // Gson's JsonParser.parseString is lenient, which is why later tests may use single
        // quotes; text that is not a JSON object fails at getAsJsonObject.
        return serializer.m_6729_(ID, JsonParser.parseString(json).getAsJsonObject());
    }

    /** Job 13: a data-pack recipe reads, crosses the network unchanged and matches slot 0. */
    @Test
    void recipeReadsRoundTripsAndMatches() {
        LiquifyingRecipe recipe = read("{\"type\":\"liquifier:liquifying\",\"input\":{\"item\":\"minecraft:bread\"},\"amount\":300}");
        assertSame(NutritionFluid.NUTRITION.get(), recipe.output().getFluid());
        assertEquals(300, recipe.output().getAmount());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        // The recipe is written and read back from the same buffer; input item, a count of 1, the
        // fluid and the amount must all survive.
        serializer.m_6178_(buffer, recipe);
        LiquifyingRecipe copy = serializer.m_8005_(ID, buffer);
        assertTrue(ItemStack.m_150942_(recipe.input(), copy.input()) && copy.input().m_41613_() == 1);
        assertSame(NutritionFluid.NUTRITION.get(), copy.output().getFluid());
        assertEquals(300, copy.output().getAmount());
        // Matching is tried on a one-slot container with a null level, so matching must not need
        // the level.
        assertTrue(recipe.m_5818_(new SimpleContainer(new ItemStack(Items.f_42406_)), null));
        assertFalse(recipe.m_5818_(new SimpleContainer(new ItemStack(Items.f_42446_)), null));
    }

    /** Rule: no amount gives nutrition x 50 for food, else 100; zero or less gives 1. */
    @Test
    void amountDefaultsAndClamps() {
        // Bread with no amount gets 250, which is 5 × 50; the bucket is no food and gets 100.
        assertEquals(250, read("{'input':{'item':'minecraft:bread'}}").output().getAmount());
        assertEquals(100, read("{'input':{'item':'minecraft:bucket'}}").output().getAmount());
        // Amounts of 0 and −5 both become 1, so the output is never empty.
        assertEquals(1, read("{'input':{'item':'minecraft:bread'},'amount':0}").output().getAmount());
        assertEquals(1, read("{'input':{'item':'minecraft:bread'},'amount':-5}").output().getAmount());
    }

    /** Rule: a missing input or an unknown item is a syntax error. */
    @Test
    void badInputIsRejected() {
        assertThrows(JsonSyntaxException.class, () -> read("{\"amount\":300}"));
        assertThrows(JsonSyntaxException.class, () -> read("{'input':{'item':'minecraft:nope'}}"));
    }
}
