// Stand-in for Minecraft's client: the singleton holding the open screen, the font and the item renderer.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {
    private static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public ItemRenderer m_91291_() { return itemRenderer; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
