/*
 * Defines the food rule used throughout the liquifier: a stack counts as food when it isn't empty,
 * isn't a nutrition bucket, and has FoodProperties with a positive m_38744_ value. The menu slot
 * applies this rule and caps itself at CAPACITY, which the item handler also reports.
 */
package com.brivabex.liquifier.content.block;

import com.brivabex.liquifier.content.LiquifierItems;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Slot that accepts food items other than nutrition buckets, up to 64 items. */
public class FoodContainerSlot extends Slot {

    public static final int CAPACITY = 64;

    public FoodContainerSlot(BlockEntityLiquifier owner, int index, int x, int y) {
        super(owner, index, x, y);
    }

    public static boolean isFood(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Nutrition buckets are refused, so the liquifier's own product isn't fed back in.
        if (stack.m_150930_(LiquifierItems.NUTRITION_BUCKET.get())) return false;
        FoodProperties food = stack.getFoodProperties(null);
        return food != null && food.m_38744_() > 0;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return isFood(stack);
    }

    @Override
    public int m_6641_() {
        return CAPACITY;
    }
}
