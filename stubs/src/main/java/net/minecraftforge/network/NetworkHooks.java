// Stand-in for Forge's NetworkHooks: opens a menu on the server and, where a client runs, its copy
// made from the buffer, and its screen.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class NetworkHooks {
    private NetworkHooks() {}

    /**
     * Forge sends the menu to the client as a packet and posts PlayerContainerEvent.Open; this
     * stub builds the client copy in the same process and posts no event.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        if (player.m_9236_().f_46443_) return;
        player.m_9217_();
        int id = player.f_8940_;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        Minecraft client = Minecraft.m_91087_();
        if (client == null) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130064_(pos);
        open(client, player, menu, id, provider, buf);
    }

    @SuppressWarnings("unchecked")
    private static <T extends AbstractContainerMenu> void open(Minecraft client, ServerPlayer player,
            AbstractContainerMenu menu, int id, MenuProvider provider, FriendlyByteBuf buf) {
        MenuType<T> type = (MenuType<T>) menu.m_6772_();
        MenuScreens.getScreenFactory(type, client, id, provider.m_5446_()).ifPresent(factory -> {
            T copy = type.create(id, player.m_150109_(), buf);
            menu.remote = copy;
            menu.m_38946_();
            client.m_91152_(factory.m_96214_(copy, player.m_150109_(), provider.m_5446_()));
        });
    }
}
