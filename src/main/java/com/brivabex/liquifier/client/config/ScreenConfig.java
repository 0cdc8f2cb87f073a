/*
 * Shows a two-column settings screen over ConfigEntry descriptors registered once in the
 * constructor. They are kept both as a flat list, whose positions serve as selection indices, and
 * as ordered groups that rebuildRows flattens into header and item rows. Each m_7856_ run
 * recomputes the layout, rebuilds the rows, recreates the slider, toggle and Done widgets, then
 * loads the selected entry into the matching editor. List clicks change selectedIndex. Edits go
 * through the entry's clamping setter, persist saves them at once, and the save outcome drives the
 * dirty mark.
 */
package com.brivabex.liquifier.client.config;

import static com.brivabex.liquifier.client.config.ConfigStyle.*;

import com.brivabex.liquifier.config.LiquifierConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * 客户端配置界面——两栏式：左侧为可滚动的分组列表（分组标题 + 配置项），右侧为当前项的
 * 编辑面板（名称 + 滑块或开关），面板下方居中为 Done 按钮。每次编辑都立即保存。
 */
public class ScreenConfig extends Screen {

    /**
     * 一行：要么是分组标题（entry 为 null，index 为 {@code -1}），
     * 要么是配置项（index 为该项在 {@link #entries} 中的下标）。
     */
    private record Row(String section, ConfigEntry entry, int index) {
        /**
         * rebuildRows is the only producer of rows, and it pairs a null entry with index -1 only
         * for group headers, so this test alone separates headers from items.
         */
        boolean header() { return entry == null; }
    }

    private final Screen parent;

    /** 全部配置项，按登记顺序。 */
    private final List<ConfigEntry> entries = new ArrayList<>();

    /** 分组键 → 该组配置项，保持登记顺序。 */
    private final Map<String, List<ConfigEntry>> sections = new LinkedHashMap<>();

    /** 平坦、按分组的行，由 {@link #m_7856_()} 重建。 */
    private List<Row> rows = new ArrayList<>();

    /** 左栏列表的滚动偏移（行数）。 */
    private int scroll;

    /** 当前选中项在 {@link #entries} 中的下标。 */
    private int selectedIndex;

    /**
     * Every toggle or slider edit sets this, and only a failed save clears it, so the mark shows
     * that the last edit was saved.
     */
    private boolean dirty;

    // ---- 布局（每次 init 时重算）----
    private int left;
    private int listW;
    private int colR;
    private int edW;
    private int top;
    private int panelH;
    /**
     * Sets the height of the slider and toggle only; list rows always use ROW_H, whatever panelH
     * is.
     */
    private int rowH;
    private int rowStep;
    private int doneY;

    /** 右栏编辑控件：数值项用滑块，布尔项用开关。 */
    private ConfigSlider selectedSlider;
    private Button selectedToggle;
    private Button doneButton;

    public ScreenConfig(Screen parent) {
        super(Component.m_237115_("liquifier.config.title"));
        this.parent = parent;
        // Registration happens here rather than in m_7856_, so re-running m_7856_ only rebuilds
        // rows and widgets and never adds duplicate entries.
        buildCategories();
    }

    /**
     * 构造期登记全部配置项。
     */
    private void buildCategories() {
        // --- 机器 ---
        add("group.machine", ConfigEntry.ofInt("machine",
                "处理速度倍率（Speed Multiplier）",
                "base 100 ticks divided by this value. 3 = triple speed.",
                () -> LiquifierConfig.SPEED_MULTIPLIER.get(), v -> LiquifierConfig.SPEED_MULTIPLIER.set(v), 1, 20));
        add("group.machine", ConfigEntry.ofInt("machine",
                "成品罐容量（Tank Capacity）",
                "Output tank size in mB.",
                () -> LiquifierConfig.TANK_CAPACITY.get(), v -> LiquifierConfig.TANK_CAPACITY.set(v), 1000, 1000000));
        add("group.machine", ConfigEntry.ofInt("machine",
                "每点饥饿产出（mB per Hunger）",
                "Nutrition paste produced per hunger point.",
                () -> LiquifierConfig.MB_PER_NUTRITION.get(), v -> LiquifierConfig.MB_PER_NUTRITION.set(v), 1, 500));
        add("group.machine", ConfigEntry.ofInt("machine",
                "食物槽容量（Food Slot Capacity）",
                "How many food items the input slot holds.",
                () -> LiquifierConfig.FOOD_SLOT_CAPACITY.get(), v -> LiquifierConfig.FOOD_SLOT_CAPACITY.set(v), 1, 512));
        add("group.machine", ConfigEntry.ofBool("machine",
                "自动收取食物（Auto Pull Food）",
                "Pull food from the container directly above.",
                () -> LiquifierConfig.AUTO_PULL_FOOD.get(), v -> LiquifierConfig.AUTO_PULL_FOOD.set(v)));

        // --- 营养桶 ---
        add("group.bucket", ConfigEntry.ofInt("bucket",
                "营养膏桶容量（Bucket Capacity）",
                "How many mB one nutrition paste bucket holds.",
                () -> LiquifierConfig.BUCKET_CAPACITY.get(), v -> LiquifierConfig.BUCKET_CAPACITY.set(v), 1000, 100000));
    }

    /**
     * The section key given here decides the grouping, not the entry's own section field, and it
     * is passed to Component.m_237115_ when the header is drawn. Registration order fixes both the
     * list indices and the row order.
     */
    private void add(String section, ConfigEntry e) {
        entries.add(e);
        sections.computeIfAbsent(section, k -> new ArrayList<>()).add(e);
    }

    /**
     * 横向布局：{@code [list][gap][right]}，整块水平居中、垂直居中；Done 位于面板下方。
     * 行高随面板高度分档。
     */
    private void layout() {
        int screenW = f_96543_;
        int screenH = f_96544_;

        int content = Mth.m_14045_((int) (screenW * 0.82f), 320, 900);
        this.left = screenW / 2 - content / 2;
        this.listW = Mth.m_14045_((int) (content * 0.44f), 170, 340);
        this.colR = left + listW + COLUMN_GAP;
        // edW is whatever content remains after listW and the gap, so the two columns together
        // span exactly content pixels starting at left.
        this.edW = content - listW - COLUMN_GAP;

        int ph = Mth.m_14045_((int) (screenH * 0.52f), 110, 240);
        // 面板高度不超过屏幕高度减去边距与 Done 区域
        int maxVis = screenH - SCREEN_MARGIN - 20 * 2;
        // Worked case: with screenH 200 and ph 180, maxVis is 200 - 20 - 40 = 140, so panelH
        // becomes 140. The outer max keeps it at 110 or more even on very short screens.
        this.panelH = Math.max(110, Math.min(ph, Math.max(110, maxVis)));
        // Editor height steps with the panel: 190 or more gives 24, 140 to 189 gives 20, and
        // anything below gives 18, so the 140 case above gets 20.
        this.rowH = panelH >= 190 ? 24 : panelH >= 140 ? 20 : 18;

        int total = panelH + 10 + DONE_H;
        // Continuing the example, total is 140 + 10 + 20 = 170 and (200 - 170) / 2 is 15, so top
        // is raised to the 16 floor. doneY is then 166, leaving 10 pixels between the panel and
        // Done.
        this.top = Math.max(16, (screenH - total) / 2);
        this.doneY = top + panelH + 10;
    }

    @Override
    protected void m_7856_() {
        // Layout must come first because every widget position below reads left, colR, top or
        // doneY from it.
        layout();
        rebuildRows();
        if (selectedIndex >= entries.size()) selectedIndex = 0;

        int edX = colR + 8;
        int edInner = edW - 16;

        // That is top + 36, below the hint line drawn at top + 4 and the entry name drawn at top +
        // 16 in renderRight.
        int selY = top + 4 + 12 + 12 + 8; // 位于“当前项”提示与名称下方

        // Slider and toggle share the same rectangle. syncSelectedToWidgets turns f_93624_ on for
        // exactly one of them, depending on whether the selected entry is boolean.
        this.selectedSlider = this.m_142416_(new ConfigSlider(edX, selY, edInner, rowH, v -> onSliderChanged(v)));
        this.selectedToggle = this.m_142416_(Button.m_253074_(Component.m_237119_(), b -> toggleSelected())
                .m_252987_(edX, selY, edInner, rowH).m_253136_());

        // Done 居中位于面板下方；Esc 同样关闭。
        int doneX = f_96543_ / 2 - (DONE_W / 2);
        this.doneButton = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> m_7379_())
                .m_252987_(doneX, doneY, DONE_W, DONE_H).m_253136_());

        // Must follow widget creation, because with null widgets it does nothing and the fresh
        // editors would stay unconfigured.
        syncSelectedToWidgets();

    }

    /**
     * 遍历一次 {@link #sections}：每组先放一个标题行（索引为 -1），再依次附上该组的配置项。
     */
    private void rebuildRows() {
        // Clearing first matters because m_7856_ calls this on every run. The current
        // registrations yield eight rows: a machine header, five items, a bucket header and one
        // item.
        rows.clear();
        for (var e : sections.entrySet()) {
            rows.add(new Row(e.getKey(), null, -1));
            for (ConfigEntry entry : e.getValue()) {
                // indexOf compares with equals, which ConfigEntry does not override, so each row
                // finds the exact object registered in add.
                rows.add(new Row(e.getKey(), entry, entries.indexOf(entry)));
            }
        }
    }

    /**
     * 当前选中项的描述符，跟随 {@link #selectedIndex}；没有任何项时为 null。
     */
    private ConfigEntry selected() {
        if (entries.isEmpty()) return null;
        return entries.get(Mth.m_14045_(selectedIndex, 0, entries.size() - 1));
    }

    /**
     * 按当前选中项刷新右栏控件：数值项显示滑块并约束到该项的范围/取值，布尔项显示开关；
     * 另一个被隐藏。
     */
    private void syncSelectedToWidgets() {
        ConfigEntry e = selected();
        boolean has = e != null;

        if (selectedSlider != null) {
            selectedSlider.f_93624_ = has && !e.isBoolean();
            if (selectedSlider.f_93624_) selectedSlider.configure(e.min(), e.max(), e.value());
        }
        if (selectedToggle != null) {
            selectedToggle.f_93624_ = has && e.isBoolean();
            if (selectedToggle.f_93624_) updateToggleMessage();
        }
    }

    /**
     * 开关按钮标签：开关文案 + 全角冒号 + 开/关文案。
     */
    private void updateToggleMessage() {
        ConfigEntry e = selected();
        if (e == null || selectedToggle == null) return;
        boolean on = e.value() != 0;
        selectedToggle.m_93666_(Component.m_237113_(
                Component.m_237115_("liquifier.config.switch").getString() + "\uFF1A"
                        + Component.m_237115_(on ? "liquifier.config.on" : "liquifier.config.off").getString()));
    }

    /** 开关：把选中（布尔）项翻到另一面，刷新标签，立即保存。 */
    private void toggleSelected() {
        ConfigEntry e = selected();
        if (e == null || !e.isBoolean()) return;
        e.set(e.value() != 0 ? 0 : 1);
        // dirty is set before persist, so a failed save can turn it back off.
        dirty = true;
        updateToggleMessage();
        persist();
    }

    /** 滑块：把拖动值写回被选中项（钳位）并立即保存，标记改动。 */
    private void onSliderChanged(int v) {
        ConfigEntry e = selected();
        if (e == null || e.isBoolean()) return;
        e.set(v);
        dirty = true;
        persist();
    }

    /**
     * 每次编辑后立即保存配置。
     */
    private void persist() {
        try {
            // Any Exception is caught, so an edit never breaks the screen.
            LiquifierConfig.save();
        } catch (Exception e) {
            // 保存失败不影响界面，但不再显示“已保存”标记
            dirty = false;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // 点左栏 → 选中该行（分组标题则忽略）；左栏内的点击一律吞掉。
        if (mouseX >= left + 1 && mouseX < left + listW - 1
                && mouseY >= top + 1 && mouseY < top + panelH - 1) {
            int row = rowAt(mouseY);
            if (row >= 0 && !rows.get(row).header()) {
                // Stores the entry index, not the row position, then reloads the editors for the
                // newly selected entry.
                selectedIndex = rows.get(row).index();
                syncSelectedToWidgets();
            }
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /** 滚轮只作用于左栏列表，每格滚动两行。 */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int vy0 = top + 1;
        int vy1 = top + panelH - 1;
        if (mouseX >= left && mouseX < left + listW && mouseY >= vy0 && mouseY < vy1) {
            // Worked case: panelH 140 gives a 138-pixel viewport, and 138 / 13 = 10 visible rows.
            // With eight rows maxScroll is 0 and the wheel does nothing, while twelve rows allow
            // scroll 0 to 2.
            int maxRows = (vy1 - vy0) / ROW_H;
            int maxScroll = Math.max(0, rows.size() - maxRows);
            // A positive delta lowers scroll by two rows and a negative one raises it by two.
            // signum makes the step independent of the delta's size.
            scroll = Mth.m_14045_(scroll - (int) Math.signum(delta) * 2, 0, maxScroll);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /** 鼠标纵坐标对应的行下标（含滚动偏移）；越界为 -1。 */
    private int rowAt(double mouseY) {
        // Example: top 16, mouseY 44 and scroll 0 give (44 - 17) / 13 = 2, the third row. The int
        // cast truncates toward zero, so callers test the list bounds before calling.
        int r = (int) ((mouseY - (top + 1)) / ROW_H) + scroll;
        return (r < 0 || r >= rows.size()) ? -1 : r;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draw order is background, panels, list, editor text, child widgets, then the title, so
        // the widgets sit on top of the right panel.
        m_280273_(graphics);

        // 面板（位于 renderBackground 之后）
        ConfigPainter.panel(graphics, left, top, listW, panelH);
        ConfigPainter.panel(graphics, colR, top, edW, panelH);

        // 左栏列表与滚动条
        renderList(graphics, mouseX, mouseY);

        // 右栏编辑面板的文字；控件在下面作为子项绘制。
        renderRight(graphics, mouseX, mouseY);

        for (GuiEventListener child : this.m_6702_()) {
            if (child instanceof Renderable r) {
                r.m_88315_(graphics, mouseX, mouseY, partialTick);
            }
        }

        // 标题与改动标记，位于面板上方
        graphics.m_280614_(f_96547_, f_96539_, left, top - 12, COLOR_TITLE, false);
        if (dirty) {
            Component mark = Component.m_237115_("liquifier.config.dirty");
            graphics.m_280614_(f_96547_, mark, left + listW + COLUMN_GAP, top - 12, COLOR_DIRTY, false);
        }
    }

    /** 绘制左栏行 + 自定义滚动条。行来自 {@link #rows}，选中高亮来自 {@link #selectedIndex}。 */
    private void renderList(GuiGraphics graphics, int mouseX, int mouseY) {
        int vx0 = left + 1;
        int vx1 = left + listW - 1;
        int vy0 = top + 1;
        int vy1 = top + panelH - 1;
        int maxRows = (vy1 - vy0) / ROW_H;
        // Only a pointer inside the list, as m_6375_ tests it, hovers a row.
        int hover = mouseX >= vx0 && mouseX < vx1 && mouseY >= vy0 && mouseY < vy1 ? rowAt(mouseY) : -1;

        for (int i = 0; i < maxRows; i++) {
            int ri = scroll + i;
            if (ri >= rows.size()) break;
            Row row = rows.get(ri);
            int ry = vy0 + i * ROW_H;
            if (row.header()) {
                graphics.m_280614_(f_96547_, Component.m_237115_(row.section()),
                        vx0 + 4, ry + 3, COLOR_HEADER, false);
                ConfigPainter.headerRule(graphics, vx0, vx1, ry);
                continue;
            }
            // Compares the index into entries rather than the row position, so the selection
            // survives scrolling and row rebuilds.
            boolean sel = row.index() == selectedIndex;
            boolean hov = ri == hover;
            if (sel) ConfigPainter.rowHighlight(graphics, vx0, vx1, ry, COLOR_SELECTED_BG);
            else if (hov) ConfigPainter.rowHighlight(graphics, vx0, vx1, ry, COLOR_HOVER_BG);
            // 状态条：选中与未选中用不同颜色
            ConfigPainter.statusBar(graphics, vx0, ry, sel ? COLOR_DOT_SELECTED : COLOR_DOT_ON);
            // The label is cut to listW - 16 pixels, leaving room for the 8-pixel text inset and
            // for the scrollbar on the right.
            String t = f_96547_.m_92834_(row.entry.label, listW - 16);
            graphics.m_280056_(f_96547_, t, vx0 + 8, ry + 3, COLOR_TEXT_ON, false);
        }

        // 行数超出可见范围时绘制滚动条。
        int maxScroll = Math.max(0, rows.size() - maxRows);
        if (maxScroll > 0) {
            int sbX = left + listW - SCROLLBAR_W - 1;
            ConfigPainter.scrollTrack(graphics, sbX, vy0, vy1);
            int trackH = vy1 - vy0;
            int contentH = rows.size() * ROW_H;
            // Worked case: trackH 138 and twelve rows give contentH 156, so thumbH is 138 * 138 /
            // 156 = 122 and travel is 16. With scroll 1 of maxScroll 2, the thumb starts 8 pixels
            // below vy0. The 10-pixel floor keeps a long list's thumb visible.
            int thumbH = Math.max(10, trackH * trackH / contentH);
            int travel = trackH - thumbH;
            int thumbTop = vy0 + (maxScroll == 0 ? 0 : travel * scroll / maxScroll);
            ConfigPainter.scrollThumb(graphics, sbX, thumbTop, thumbH);
        }
    }

    /**
     * 右栏：顶部的“当前项”提示，其下为项的名称；滑块/开关作为子控件绘制在更下方。
     */
    private void renderRight(GuiGraphics graphics, int mouseX, int mouseY) {
        ConfigEntry e = selected();
        if (e == null) return;
        int rx = colR + 8;
        int inner = edW - 16;
        graphics.m_280614_(f_96547_, Component.m_237115_("liquifier.config.current"),
                rx, top + 4, COLOR_HINT, false);
        String name = f_96547_.m_92834_(e.label, inner);
        graphics.m_280056_(f_96547_, name, rx, top + 16, COLOR_TITLE, false);
    }

    @Override
    public void m_7379_() {
        // Done and Esc both end here. Nothing is written on close because every edit was already
        // saved.
        this.f_96541_.m_91152_(this.parent);
    }

    /** 不暂停游戏。 */
    @Override
    public boolean m_7043_() {
        return false;
    }

    /* ------------------------------------------------------------------ */

    /**
     * 整数滑块：标签显示当前值，拖动时把整数值回调给屏幕。
     */
    private static final class ConfigSlider extends AbstractSliderButton {

        private final IntConsumer onChange;
        private int min;
        private int max;
        /** 构造完成前不响应 {@link #m_5695_}/{@link #m_5697_}。 */
        private boolean ready;

        ConfigSlider(int x, int y, int w, int h, IntConsumer onChange) {
            super(x, y, w, h, Component.m_237119_(), 0.0);
            this.onChange = onChange;
            // ready is set only after onChange is assigned, so m_5697_ never reaches a null
            // callback.
            this.ready = true;
            this.m_5695_();
        }

        /** 设置取值范围并定位到初始值（钳位）。 */
        void configure(int min, int max, int value) {
            // Example: range 1 to 20 and value 3 give (3 - 1) / 19, about 0.105. A range whose max
            // is not above min is pinned to 0, which avoids dividing by zero.
            this.min = min;
            this.max = max;
            // f_93577_ 是 [0,1] 的归一化位置
            this.f_93577_ = max <= min ? 0.0
                    : (double) (Mth.m_14045_(value, min, max) - min) / (max - min);
            // Refreshes the label only and does not fire the change callback, so loading a newly
            // selected entry never triggers a save.
            this.m_5695_();
        }

        /** 当前位置对应的整数值。 */
        int intValue() {
            // Rounds back to the nearest step: 0.105 * 19 is about 2.0, which rounds to 2, so the
            // value 3 survives the round trip.
            return min + (int) Math.round(this.f_93577_ * (max - min));
        }

        @Override
        protected void m_5695_() {
            if (!ready) return;
            this.m_93666_(Component.m_237113_(String.valueOf(intValue())));
        }

        @Override
        protected void m_5697_() {
            // Each call reaches onSliderChanged, which writes the entry and saves, so every call
            // means one save attempt.
            if (ready) onChange.accept(intValue());
        }
    }
}
