// Stand-in for Minecraft's ServerLevel: the server's level, its players and its tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }

    public void m_8834_(ServerPlayer player) { players.add(player); }

    public void m_8793_(BooleanSupplier hasTime) {
        for (ServerPlayer player : List.copyOf(players)) {
            player.m_8119_();
            // The game calls broadcastChanges from the player's own tick, not from the level.
            if (player.f_36096_ != null) player.f_36096_.m_38946_();
        }
        m_46463_();
    }
}
