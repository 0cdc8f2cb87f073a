// Stand-in for Minecraft's ChatFormatting: the colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN, DARK_GRAY, GRAY, GREEN, AQUA, RED, YELLOW
}
