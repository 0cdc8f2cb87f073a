/*
 * Holds the shared colors, packed as 0xAARRGGBB, and the pixel sizes used by ConfigPainter and
 * ScreenConfig. ROW_H is the fixed list row pitch that drawing, hit-testing and scrolling all
 * divide by, so changing it moves all three together.
 */
package com.brivabex.liquifier.client.config;

/**
 * 配置 GUI 的共享颜色与尺寸常量。
 */
public final class ConfigStyle {

    private ConfigStyle() {
    }

    // ===================== 颜色（0xAARRGGBB）=====================

    public static final int PANEL_BG       = 0xC0101010; // 面板底色（半透明深色）
    public static final int PANEL_BORDER   = 0xFF5A5A5A; // 面板描边

    public static final int COLOR_TITLE    = 0xFFE0E0E0; // 屏标题 / 当前项名称
    public static final int COLOR_HINT     = 0xFF9A9A9A; // 提示文字
    public static final int COLOR_DIRTY    = 0xFFFFAA00; // 改动标记
    public static final int COLOR_HEADER   = 0xFFFFC060; // 分组标题

    public static final int COLOR_TEXT_ON  = 0xFFDCDCDC; // 列表项文字
    public static final int COLOR_VALUE    = 0xFFB8D98A;

    public static final int COLOR_SELECTED_BG = 0xFF2E5C8A; // 选中行底色
    /**
     * Unlike the opaque selected color, this carries a low alpha, so the panel shows through a
     * hovered row.
     */
    public static final int COLOR_HOVER_BG    = 0x40FFFFFF; // 悬停行底色（半透明白）
    public static final int COLOR_HEADER_RULE = 0x50FFC060; // 分组分隔线

    public static final int COLOR_DOT_ON       = 0xFF57D75A; // 状态条（未选中）
    public static final int COLOR_DOT_SELECTED = 0xFF4FA3E3; // 状态条（选中）
    public static final int COLOR_DOT_OFF      = 0xFF5A5A5A; // 灰色

    public static final int SCROLL_TRACK = 0x50000000;       // 滚动条轨道
    public static final int SCROLL_THUMB = 0xFF9A9A9A;       // 滚动条滑块

    // ===================== 尺寸（像素）=====================

    public static final int ROW_H        = 13; // 列表行高
    /**
     * The painter draws scrollbar parts SCROLLBAR_W - 1 wide, and ScreenConfig places them at left
     * + listW - SCROLLBAR_W - 1, so the bar ends just inside the list panel's right border.
     */
    public static final int SCROLLBAR_W  = 6;  // 滚动条宽度

    public static final int LIST_W_MIN = 140;
    public static final int LIST_W_MAX = 220;
    public static final int COLUMN_GAP = 10;
    public static final int CONTENT_W_MAX = 520;
    public static final int SCREEN_MARGIN = 20;

    public static final int DONE_W = 120;
    public static final int DONE_H = 20;
}
