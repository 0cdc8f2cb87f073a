/*
 * Registers the liquifier's menu type under "liquifier" through a deferred register.
 */
package com.brivabex.liquifier.content;

import com.brivabex.liquifier.content.menu.MenuLiquifier;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class LiquifierMenus {

    private LiquifierMenus() {
    }

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister
            .create(ForgeRegistries.MENU_TYPES, "liquifier");

    /**
     * IForgeMenuType.create takes a factory that also receives a network buffer, so MenuLiquifier
     * needs a constructor taking the window id, the player inventory and that buffer; the client
     * builds its copy of the menu through it.
     */
    public static final RegistryObject<MenuType<MenuLiquifier>> NUTRITIONAL_LIQUIFIER = MENUS
            .register("nutritional_liquifier", () -> IForgeMenuType.create(MenuLiquifier::new));
}
