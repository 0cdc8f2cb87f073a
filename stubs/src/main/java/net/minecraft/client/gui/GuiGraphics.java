// Stand-in for Minecraft's GuiGraphics: paints into a BufferedImage and keeps the text it drew.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

import org.joml.Matrix4f;

public class GuiGraphics {
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
    private final BufferedImage image;
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();
    private final List<String> texts = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
    }

    public BufferedImage image() { return image; }

    /** Every string drawn so far, in order. */
    public List<String> texts() { return texts; }

    public PoseStack m_280168_() { return pose; }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(dx() + Math.min(x1, x2), dy() + Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws the w×h region at (u, v) of a texture laid over 256×256 texture units. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        BufferedImage tex = TEXTURES.computeIfAbsent(texture, GuiGraphics::load);
        double sx = tex.getWidth() / 256.0, sy = tex.getHeight() / 256.0;
        int x0 = dx() + x, y0 = dy() + y;
        g.drawImage(tex, x0, y0, x0 + width, y0 + height, (int) (u * sx), (int) (v * sy),
                (int) ((u + width) * sx), (int) ((v + height) * sy), null);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) text(text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        text(text, x, y, color);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** A dark bordered box beside the mouse, kept on screen, with the first line set apart. */
    public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> extra, int mouseX, int mouseY) {
        // The extra tooltip component is ignored here; Minecraft draws it as part of the tooltip.
        if (lines.isEmpty()) return;
        int w = lines.stream().mapToInt(l -> font.m_92895_(l.getString())).max().orElse(0);
        int h = lines.size() * 10 - (lines.size() == 1 ? 2 : 0);
        int x = mouseX + 12 + w + 4 > image.getWidth() ? mouseX - 16 - w : mouseX + 12;
        int y = Math.max(4, Math.min(mouseY - 12, image.getHeight() - h - 4));
        m_280509_(x - 4, y - 4, x + w + 4, y + h + 4, 0xF0100010);
        m_280509_(x - 3, y - 3, x + w + 3, y - 2, 0x505000FF);
        m_280509_(x - 3, y + h + 2, x + w + 3, y + h + 3, 0x5028007F);
        m_280509_(x - 3, y - 2, x - 2, y + h + 2, 0x505000FF);
        m_280509_(x + w + 2, y - 2, x + w + 3, y + h + 2, 0x505000FF);
        for (int i = 0; i < lines.size(); i++) {
            m_280614_(font, lines.get(i), x, y + i * 10 + (i > 0 ? 2 : 0), 0xFFFFFF, true);
        }
    }

    private void text(String text, int x, int y, int color) {
        g.setColor(new Color(color, true));
        g.drawString(text, dx() + x, dy() + y + 8);
    }

    /**
     * Only the translation column of the top pose is used, so scale and rotation pushed on the
     * PoseStack have no effect here, unlike Minecraft.
     */
    private int dx() { return (int) top().m30(); }

    private int dy() { return (int) top().m31(); }

    private Matrix4f top() { return pose.m_85850_().m_252922_(); }

    private static BufferedImage load(ResourceLocation id) {
        String path = "assets/" + id.m_135827_() + "/" + id.m_135815_();
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
            // A missing texture throws here, whereas Minecraft falls back to its missing-texture
            // pattern.
            if (in == null) throw new IllegalArgumentException("Missing texture " + path);
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
