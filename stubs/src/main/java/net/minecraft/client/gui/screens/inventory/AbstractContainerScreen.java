// Stand-in for Minecraft's AbstractContainerScreen: a menu's panel centred on screen, its slots, labels and item tooltips.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    protected int f_97730_ = 8;
    protected int f_97731_ = f_97727_ - 94;
    protected final T f_97732_;
    protected int f_97735_;
    protected int f_97736_;
    protected final Component f_169604_ = Component.m_237115_("container.inventory");

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** Background, widgets, then slot contents (a name's first letters and the count) and labels at the panel corner. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_(f_97735_, f_97736_, 0);
        for (Slot slot : f_97732_.f_38839_) {
            ItemStack stack = slot.m_7993_();
            if (stack.m_41619_()) continue;
            String name = stack.m_41786_().getString();
            graphics.m_280056_(f_96547_, name.substring(0, Math.min(2, name.length())), slot.f_40220_, slot.f_40221_, 0xFFFFFF, true);
            graphics.m_280056_(f_96547_, String.valueOf(stack.m_41613_()), slot.f_40220_ + 4, slot.f_40221_ + 8, 0xFFFFFF, true);
        }
        m_280003_(graphics, mouseX, mouseY);
        graphics.m_280168_().m_85849_();
    }

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    /** The name of the item in the slot under the mouse. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int sx = f_97735_ + slot.f_40220_, sy = f_97736_ + slot.f_40221_;
            if (slot.m_6657_() && mouseX >= sx - 1 && mouseX < sx + 17 && mouseY >= sy - 1 && mouseY < sy + 17) {
                // Only the hover name, shown even while a stack is carried; Minecraft shows the
                // item's full tooltip lines and none while the cursor holds a stack.
                graphics.m_280677_(f_96547_, List.of(slot.m_7993_().m_41786_()), Optional.empty(), mouseX, mouseY);
            }
        }
    }
}
