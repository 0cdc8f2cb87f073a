/*
 * Places the given block like any BlockItem and adds four translated tooltip lines below the
 * default tooltip.
 */
package com.brivabex.liquifier.content.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * BlockItem for the nutritional liquifier carrying an informational tooltip.
 */
public class ItemLiquifierBlock extends BlockItem {

    public ItemLiquifierBlock(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip,
                        TooltipFlag flag) {
        // The default lines are added first, so the item's own lines always follow them.
        super.m_7373_(stack, level, tooltip, flag);
        // Each line is built from a translation key and takes a fixed colour. Lines one and two
        // are gray, and line three is dark green so it stands out.
        tooltip.add(Component.m_237115_("tooltip.liquifier.nutritional_liquifier.line1")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.liquifier.nutritional_liquifier.line2")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.liquifier.nutritional_liquifier.line3")
                .m_130940_(ChatFormatting.DARK_GREEN));
        // The last line is dark gray and stays at the bottom of the tooltip.
        tooltip.add(Component.m_237115_("tooltip.liquifier.nutritional_liquifier.not_mekanism")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
