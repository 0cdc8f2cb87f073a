// Stand-in for Minecraft's CommandSourceStack: who runs a command, at what permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    private final CommandSource source;
    private final int permissionLevel;
    private final ServerLevel level;
    @Nullable private final ServerPlayer player;

    public CommandSourceStack(CommandSource source, int permissionLevel, ServerLevel level, @Nullable ServerPlayer player) {
        this.source = source;
        this.permissionLevel = permissionLevel;
        this.level = level;
        this.player = player;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public ServerLevel m_81372_() { return level; }
    @Nullable public ServerPlayer m_230896_() { return player; }

    /**
     * broadcastToAdmins is ignored; Minecraft also sends the message to online operators when it
     * is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { source.m_213846_(message.get()); }

    public void m_81352_(Component message) {
        source.m_213846_(Component.m_237113_(message.getString()).m_130940_(ChatFormatting.RED));
    }
}
