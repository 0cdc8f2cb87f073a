// Stand-in for Minecraft's ClientGamePacketListener: only a type parameter.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
