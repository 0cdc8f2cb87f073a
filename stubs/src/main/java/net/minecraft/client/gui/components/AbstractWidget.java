// Stand-in for Minecraft's AbstractWidget: a labelled box on a screen that takes left clicks inside it.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    final int x, y, width, height;
    public boolean f_93624_ = true;
    private Component message;

    AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_93666_(Component message) { this.message = message; }

    protected abstract void m_5716_(double mouseX, double mouseY);

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only visibility, the left button and the bounds are checked; Minecraft also requires the
        // widget to be active and plays a click sound.
        if (!f_93624_ || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
            return false;
        }
        m_5716_(mouseX, mouseY);
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF6F6F6F);
        renderFace(graphics);
        Font font = Minecraft.m_91087_().f_91062_;
        String text = font.m_92834_(message.getString(), width - 4);
        graphics.m_280056_(font, text, x + (width - font.m_92895_(text)) / 2, y + (height - 8) / 2, 0xFFFFFF, true);
    }

    /** Drawn between the box and the label. */
    void renderFace(GuiGraphics graphics) {
    }
}
