/*
 * Checks the mod's creative tab after a dedicated-server load: its title comes from the lang
 * entry, and its items are exactly the liquifier and then the nutrition bucket.
 */
package com.brivabex.liquifier.content;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LiquifierCreativeTabTest {
    @BeforeAll
    static void load() {
        ModLoader.load(Dist.DEDICATED_SERVER);
    }

    /** Job 12: the tab is titled from the lang file and lists the liquifier, then the bucket. */
    @Test
    void tabListsLiquifierThenBucket() {
        CreativeModeTab tab = LiquifierCreativeTab.TAB.get();
        assertEquals("Nutritional Liquifier", tab.m_40786_().getString());
        // Comparing whole lists checks both the order and that nothing else is listed.
        assertEquals(List.of(LiquifierItems.NUTRITIONAL_LIQUIFIER.get(), LiquifierItems.NUTRITION_BUCKET.get()),
                tab.m_260957_().stream().map(ItemStack::m_41720_).toList());
    }
}
