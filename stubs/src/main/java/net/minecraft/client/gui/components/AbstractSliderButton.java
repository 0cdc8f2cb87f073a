// Stand-in for Minecraft's AbstractSliderButton: a widget whose value 0..1 follows where it is clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    /** The 8 px handle's centre follows the mouse; applyValue runs only when the value moved. */
    @Override
    protected void m_5716_(double mouseX, double mouseY) {
        double old = f_93577_;
        f_93577_ = Math.max(0.0, Math.min(1.0, (mouseX - (x + 4)) / (width - 8)));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }

    @Override
    void renderFace(GuiGraphics graphics) {
        int hx = x + (int) (f_93577_ * (width - 8));
        graphics.m_280509_(hx, y, hx + 8, y + height, 0xFFC0C0C0);
    }
}
