/*
 * Hooks client-only setup onto the mod event bus, and only for Dist.CLIENT. During client setup it
 * passes the liquifier menu type together with ScreenLiquifier's constructor to MenuScreens, and
 * it registers a factory that builds ScreenConfig over the screen that opened it. When
 * block-entity renderers are registered, it attaches RenderLiquifier to the liquifier block entity
 * type.
 */
package com.brivabex.liquifier.client;

import com.brivabex.liquifier.LiquifierMod;
import com.brivabex.liquifier.client.config.ScreenConfig;
import com.brivabex.liquifier.content.LiquifierBlockEntities;
import com.brivabex.liquifier.content.LiquifierMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * 客户端注册：液化器界面、模组列表中的配置界面与方块上的物品渲染。
 */
@Mod.EventBusSubscriber(modid = LiquifierMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class LiquifierClient {

    /**
     * Only static event handlers live here, so no instance is ever made.
     */
    private LiquifierClient() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        MenuScreens.m_96206_(LiquifierMenus.NUTRITIONAL_LIQUIFIER.get(), ScreenLiquifier::new);
        // The factory ignores the Minecraft instance and keeps only the parent, so ScreenConfig
        // can return to whatever screen opened it.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new ScreenConfig(parent)));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(LiquifierBlockEntities.NUTRITIONAL_LIQUIFIER.get(), RenderLiquifier::new);
    }
}
