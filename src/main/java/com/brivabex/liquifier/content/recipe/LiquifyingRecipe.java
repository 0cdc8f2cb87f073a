/*
 * Immutable recipe pairing an id with one input item stack and a fluid output. It matches a
 * container by comparing the container's first slot against the input. It yields no item result,
 * and it reports the serializer and type that are registered for this recipe kind.
 */
package com.brivabex.liquifier.content.recipe;

import com.brivabex.liquifier.content.LiquifierRecipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

public record LiquifyingRecipe(ResourceLocation id, ItemStack input, FluidStack output) implements Recipe<SimpleContainer> {
    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Only slot 0 of the container is checked. If the input itself passes m_41619_, the first
        // test fails, so such a recipe never matches anything.
        return !input.m_41619_() && ItemStack.m_150942_(input, container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess access) {
        // The item result is always ItemStack.f_41583_, whatever the container holds; what the
        // recipe produces is carried in output instead.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Accepts any width and height, so grid size never rules this recipe out.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return ItemStack.f_41583_;
    }

    @Override
    public NonNullList<ItemStack> m_7457_(SimpleContainer container) {
        // The list is sized to the container, and every entry is ItemStack.f_41583_.
        return NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return LiquifierRecipes.LIQUIFYING.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeTypeLiquifying.LIQUIFYING.get();
    }

    @Override
    public boolean m_271738_() {
        return false;
    }

    @Override
    public String m_6076_() {
        // The same fixed string is returned for every recipe of this kind.
        return "liquifier";
    }
}
