/*
 * Client screen for the liquifier menu. It draws a textured background, a progress arrow, a
 * vertical fluid gauge, and a tooltip with the fluid's name and amount while the gauge is hovered.
 * Positions and sizes come from MenuLiquifier constants, and the progress width, fill height and
 * amounts come from the menu. The screen only turns those numbers into textured and coloured
 * rectangles.
 */
package com.brivabex.liquifier.client;

import com.brivabex.liquifier.LiquifierMod;
import com.brivabex.liquifier.content.menu.MenuLiquifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * 液化器 GUI：背景、进度箭头与流体槽，悬停流体槽时显示存量。
 */
public class ScreenLiquifier extends AbstractContainerScreen<MenuLiquifier> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation(LiquifierMod.MODID, "textures/gui/liquifier.png");

    // 贴图中箭头与流体框的 UV 坐标
    private static final int ARROW_EMPTY_U = 176, ARROW_FILLED_U = 176;
    /**
     * The empty and filled arrows share column 176 and sit 17 px apart vertically. The gauge frame
     * lies below them at V 34.
     */
    private static final int ARROW_EMPTY_V = 0,   ARROW_FILLED_V = 17;
    private static final int FLUID_FRAME_U = 176, FLUID_FRAME_V = 34;

    // 标题与物品栏标签颜色 #404040
    private static final int TITLE_COLOR = 0x404040;
    private static final int LABEL_COLOR = 0x404040;

    public ScreenLiquifier(MenuLiquifier menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The image size matches the menu's. The title is placed at (8, 6) and the inventory label
        // at (8, 73), both relative to the GUI corner.
        f_97726_ = MenuLiquifier.WIDTH;
        f_97727_ = MenuLiquifier.HEIGHT;
        f_97728_ = 8;
        f_97729_ = 6;
        f_97730_ = 8;
        f_97731_ = 73;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The backdrop is drawn before super so it lies under the slots and items, and tooltips
        // come after so they stay on top.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // 背景
        graphics.m_280218_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);

        // 空箭头，再按进度叠加已填充部分
        graphics.m_280218_(TEXTURE, f_97735_ + MenuLiquifier.ARROW_X, f_97736_ + MenuLiquifier.ARROW_Y,
                ARROW_EMPTY_U, ARROW_EMPTY_V, MenuLiquifier.ARROW_WIDTH, MenuLiquifier.ARROW_HEIGHT);
        // The menu has already scaled this width to pixels. Zero skips the overlay, leaving only
        // the empty arrow.
        int progress = f_97732_.getProgressPixels();
        if (progress > 0) {
            blitArrowFilled(graphics, progress);
        }

        // 流体框（12×46），液面从底部向上填充，顶部画一条亮边
        graphics.m_280218_(TEXTURE, f_97735_ + MenuLiquifier.FLUID_X, f_97736_ + MenuLiquifier.FLUID_Y,
                FLUID_FRAME_U, FLUID_FRAME_V, MenuLiquifier.FLUID_WIDTH, MenuLiquifier.FLUID_HEIGHT);
        // fx and fy sit one pixel inside the frame's left and bottom edges, and the fill is
        // FLUID_WIDTH - 2 wide, so the border stays visible. Example: with 20 px of fluid, the
        // fill covers the 20 rows from fy - 20 up to fy.
        int fluidPx = f_97732_.getFluidPixels();
        if (fluidPx > 0) {
            int fx = f_97735_ + MenuLiquifier.FLUID_X + 1;
            int fy = f_97736_ + MenuLiquifier.FLUID_Y + MenuLiquifier.FLUID_HEIGHT - 1;
            // The first rectangle is the opaque liquid. The second overdraws only its top row in a
            // lighter colour as the surface line.
            graphics.m_280509_(fx, fy - fluidPx, fx + MenuLiquifier.FLUID_WIDTH - 2, fy, 0xFFE8DE9B);
            graphics.m_280509_(fx, fy - fluidPx, fx + MenuLiquifier.FLUID_WIDTH - 2, fy - fluidPx + 1, 0xFFFFF6C4);
        }
    }

    /**
     * 按进度宽度绘制已填充的箭头。
     */
    private void blitArrowFilled(GuiGraphics graphics, int progressPixels) {
        int x = f_97735_ + MenuLiquifier.ARROW_X;
        int y = f_97736_ + MenuLiquifier.ARROW_Y;
        // The filled sprite is drawn from the same origin as the empty arrow and cut to
        // progressPixels wide. For example, 12 shows only its leftmost 12 columns.
        graphics.m_280218_(TEXTURE, x, y, ARROW_FILLED_U, ARROW_FILLED_V, progressPixels, MenuLiquifier.ARROW_HEIGHT);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Both labels are drawn without shadow at the offsets set in the constructor.
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, TITLE_COLOR, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, LABEL_COLOR, false);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        // super shows the hovered slot's item tooltip first. The gauge tooltip is handled after
        // it.
        super.m_280072_(graphics, mouseX, mouseY);

        // 悬停流体槽：流体名称 + 存量/容量 mB
        int fx = f_97735_ + MenuLiquifier.FLUID_X;
        int fy = f_97736_ + MenuLiquifier.FLUID_Y;
        // The half-open bounds cover exactly FLUID_WIDTH × FLUID_HEIGHT pixels, frame included.
        if (mouseX >= fx && mouseX < fx + MenuLiquifier.FLUID_WIDTH
                && mouseY >= fy && mouseY < fy + MenuLiquifier.FLUID_HEIGHT) {
            List<Component> lines = new ArrayList<>(2);
            // The name is a translation key built from the mod id, so it follows the active
            // language file.
            lines.add(Component.m_237115_("fluid_type." + LiquifierMod.MODID + ".nutrition"));
            lines.add(Component.m_237113_(f_97732_.getFluidAmount() + " / " + f_97732_.getFluidCapacity() + " mB"));
            graphics.m_280677_(f_96547_, lines, Optional.empty(), mouseX, mouseY);
        }
    }
}
