// Stand-in for Minecraft's ServerPlayer: a player on the server, a command source, and its menu
// counter.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player implements CommandSource {
    private final MinecraftServer server;
    public int f_8940_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public void m_9217_() { f_8940_ = f_8940_ % 100 + 1; }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, server.m_129944_(m_36316_()), m_284548_(), this);
    }

    @Override
    public void m_213846_(Component message) {
        // Records and prints the message here; the game sends it to the client as a packet.
        super.m_213846_(message);
        System.out.println("[" + m_36316_().getName() + "] " + message.getString());
    }
}
