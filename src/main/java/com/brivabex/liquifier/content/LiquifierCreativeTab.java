/*
 * Registers one creative tab whose title, icon and contents all come from LiquifierItems entries
 * read with get(), so the tab only works after item registration.
 */
package com.brivabex.liquifier.content;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class LiquifierCreativeTab {

    private LiquifierCreativeTab() {
    }

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister
            .create(Registries.f_279569_, "liquifier");

    /**
     * The icon is given as a supplier, so its ItemStack is made on demand rather than when the tab
     * itself is built.
     */
    public static final RegistryObject<CreativeModeTab> TAB = CREATIVE_TABS.register("main", () -> CreativeModeTab
            .builder()
            .m_257941_(Component.m_237115_("itemGroup.liquifier"))
            .m_257737_(() -> new ItemStack(LiquifierItems.NUTRITIONAL_LIQUIFIER.get()))
            .m_257501_((parameters, output) -> {
                // Items appear in the tab in the order they are added here.
                output.m_246326_(LiquifierItems.NUTRITIONAL_LIQUIFIER.get());
                output.m_246326_(LiquifierItems.NUTRITION_BUCKET.get());
            })
            .m_257652_());
}
