// Stand-in for Minecraft's MinecraftServer: one level, the commands, operators, a tick counter and
// TickTasks run on their tick.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer implements CommandSource {
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();
    private final List<TickTask> pendingTasks = new ArrayList<>();
    /** Operator permission levels by player id (the game keeps ops.json). */
    public final Map<UUID, Integer> ops = new HashMap<>();
    private int tickCount;

    public ServerLevel m_129783_() { return overworld; }

    public Commands m_129892_() { return commands; }

    public int m_129921_() { return tickCount; }

    public int m_129944_(GameProfile profile) { return ops.getOrDefault(profile.getId(), 0); }

    public void m_6937_(TickTask task) { pendingTasks.add(task); }

    public boolean hasPendingTasks() { return !pendingTasks.isEmpty(); }

    public void m_5705_(BooleanSupplier hasTime) {
        tickCount++;
        overworld.m_8793_(hasTime);
        for (TickTask task : List.copyOf(pendingTasks)) {
            if (task.m_136254_() <= tickCount) {
                pendingTasks.remove(task);
                task.run();
            }
        }
    }

    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, 4, overworld, null); }

    @Override
    public void m_213846_(Component message) { System.out.println("[Server] " + message.getString()); }
}
