// Stand-in for Minecraft's MinecraftServer: one level, the commands, operators and a tick counter;
// Forge's ServerTickEvent is posted around each tick.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements CommandSource {
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();
    /** Operator permission levels by player id (the game keeps ops.json). */
    public final Map<UUID, Integer> ops = new HashMap<>();
    private int tickCount;

    public ServerLevel m_129783_() { return overworld; }

    public Commands m_129892_() { return commands; }

    public int m_129921_() { return tickCount; }

    public int m_129944_(GameProfile profile) { return ops.getOrDefault(profile.getId(), 0); }

    /**
     * Ticks just the one level; the game's tick also handles autosaves, network connections and
     * every dimension.
     */
    public void m_5705_(BooleanSupplier hasTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(this, TickEvent.Phase.START));
        tickCount++;
        overworld.m_8793_(hasTime);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(this, TickEvent.Phase.END));
    }

    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, 4, overworld, null); }

    @Override
    public void m_213846_(Component message) { System.out.println("[Server] " + message.getString()); }
}
