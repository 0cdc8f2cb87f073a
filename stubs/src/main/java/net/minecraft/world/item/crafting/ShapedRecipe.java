// Stand-in for Minecraft's ShapedRecipe: its result-stack JSON reader.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class ShapedRecipe {
    private ShapedRecipe() {}

    public static ItemStack m_151274_(JsonObject json) {
        String id = GsonHelper.m_13906_(json, "item");
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        // Air is accepted here, while the game rejects it as a result item.
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        int count = GsonHelper.m_13824_(json, "count", 1);
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new ItemStack(item, count);
    }
}
