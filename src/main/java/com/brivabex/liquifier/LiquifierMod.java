/*
 * Mod entry point, constructed once by Forge at load. The constructor attaches each of the mod's
 * content registries to the mod event bus, then registers the configuration and logs a load
 * message.
 */
package com.brivabex.liquifier;

import com.brivabex.liquifier.config.LiquifierConfig;
import com.brivabex.liquifier.content.LiquifierBlockEntities;
import com.brivabex.liquifier.content.LiquifierBlocks;
import com.brivabex.liquifier.content.LiquifierCreativeTab;
import com.brivabex.liquifier.content.LiquifierItems;
import com.brivabex.liquifier.content.LiquifierMenus;
import com.brivabex.liquifier.content.LiquifierRecipes;
import com.brivabex.liquifier.content.NutritionFluid;
import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * This value has to match the mod id used for resource locations elsewhere, such as the GUI
 * texture path.
 */
@Mod(LiquifierMod.MODID)
public class LiquifierMod {
    public static final String MODID = "liquifier";
    public static final Logger LOGGER = LogUtils.getLogger();

    public LiquifierMod() {
        // Every content registry below goes on the mod bus. The diagnostic command's handler is
        // subscribed separately through its annotation.
        final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // 在模组事件总线上注册各模块
        NutritionFluid.register(modBus);             // 流体
        LiquifierBlocks.BLOCKS.register(modBus);             // 方块
        LiquifierItems.ITEMS.register(modBus);               // 物品（含方块物品）
        LiquifierBlockEntities.BLOCK_ENTITIES.register(modBus);  // 方块实体
        LiquifierMenus.MENUS.register(modBus);               // 容器菜单
        LiquifierRecipes.registerTypes(modBus);              // 配方类型
        LiquifierRecipes.SERIALIZERS.register(modBus);       // 配方序列化器
        LiquifierCreativeTab.CREATIVE_TABS.register(modBus); // 创造模式标签页

        // Takes no bus and is called after all the content registries.
        LiquifierConfig.register();

        LOGGER.info("Standalone Nutritional Liquifier loaded (no external dependencies)");
    }
}
