// Stand-in for Minecraft's RecipeType: only an identity for recipes of one kind.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
