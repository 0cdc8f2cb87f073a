/*
 * Static drawing helpers for the config screen. Each issues one or more m_280509_ calls with two
 * corner points and a color from ConfigStyle. Row helpers take the row's top y and size their
 * strips from ROW_H, so they line up with the rows the screen lays out.
 */
package com.brivabex.liquifier.client.config;

import static com.brivabex.liquifier.client.config.ConfigStyle.*;

import net.minecraft.client.gui.GuiGraphics;

/**
 * 配置屏的无贴图纯色绘制辅助。
 */
public final class ConfigPainter {

    private ConfigPainter() {
    }

    /**
     * 纯色面板底 + 1px 描边。
     */
    public static void panel(GuiGraphics graphics, int x, int y, int width, int height) {
        // Draws the whole panel in PANEL_BG first, then four 1-pixel edge strips over it, so the
        // border sits inside the given width and height.
        graphics.m_280509_(x, y, x + width, y + height, PANEL_BG);
        graphics.m_280509_(x, y, x + width, y + 1, PANEL_BORDER);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, PANEL_BORDER);
        graphics.m_280509_(x, y, x + 1, y + height, PANEL_BORDER);
        graphics.m_280509_(x + width - 1, y, x + width, y + height, PANEL_BORDER);
    }

    /**
     * 行左侧的细状态条。
     */
    public static void statusBar(GuiGraphics graphics, int rowLeft, int rowY, int color) {
        // A 2-pixel-wide strip at x offsets 2 to 4, inset 2 pixels from the row's top and bottom.
        graphics.m_280509_(rowLeft + 2, rowY + 2, rowLeft + 4, rowY + ROW_H - 2, color);
    }

    /**
     * 选中/悬停时的整行高亮底。
     */
    public static void rowHighlight(GuiGraphics graphics, int rowLeft, int rowRight,
                                    int rowY, int color) {
        graphics.m_280509_(rowLeft + 1, rowY, rowRight, rowY + ROW_H, color);
    }

    /**
     * 分组标题下的细分隔线。
     */
    public static void headerRule(GuiGraphics graphics, int rowLeft, int rowRight, int rowY) {
        graphics.m_280509_(rowLeft + 3, rowY + ROW_H - 1, rowRight - 2,
                rowY + ROW_H, COLOR_HEADER_RULE);
    }

    /**
     * 滚动条轨道。
     */
    public static void scrollTrack(GuiGraphics graphics, int trackX, int listTop, int listBottom) {
        // Spans SCROLLBAR_W - 1 pixels across, so the track is 5 pixels wide with the current
        // constant.
        graphics.m_280509_(trackX, listTop, trackX + SCROLLBAR_W - 1, listBottom, SCROLL_TRACK);
    }

    /**
     * 滚动条滑块（灰色）。
     */
    public static void scrollThumb(GuiGraphics graphics, int trackX, int thumbTop, int thumbH) {
        graphics.m_280509_(trackX, thumbTop, trackX + SCROLLBAR_W - 1, thumbTop + thumbH, SCROLL_THUMB);
    }
}
