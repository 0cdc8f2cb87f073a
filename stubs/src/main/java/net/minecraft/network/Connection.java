// Stand-in for Minecraft's Connection: only a parameter type (the stand-in has no network).
package net.minecraft.network;

public class Connection {
}
