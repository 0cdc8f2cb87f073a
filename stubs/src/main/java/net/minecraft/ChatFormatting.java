// Stand-in for Minecraft's ChatFormatting: the colours the mod uses, with their RGB.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN(0x00AA00), DARK_GRAY(0x555555), GRAY(0xAAAAAA), GREEN(0x55FF55), AQUA(0x55FFFF),
    RED(0xFF5555), YELLOW(0xFFFF55), WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) { this.color = color; }

    public Integer m_126665_() { return color; }
}
