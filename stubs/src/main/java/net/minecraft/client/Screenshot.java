// Stand-in for Minecraft's Screenshot: renders the open screen and writes it as screenshots/<name>.png.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class Screenshot {
    /**
     * Repaints the open screen in software; Minecraft's grab reads the game framebuffer instead.
     */
    public static File grab(File gameDirectory, String name, int mouseX, int mouseY) throws IOException {
        Screen screen = Minecraft.m_91087_().f_91080_;
        GuiGraphics graphics = new GuiGraphics(screen.f_96543_, screen.f_96544_);
        screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
        File file = new File(gameDirectory, "screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        ImageIO.write(graphics.image(), "png", file);
        return file;
    }
}
