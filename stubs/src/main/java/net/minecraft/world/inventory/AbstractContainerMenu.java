// Stand-in for Minecraft's AbstractContainerMenu: slots, shift-click merging, and data slots that
// broadcastChanges copies to the client's menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    @Nullable private final MenuType<?> menuType;
    private final List<ContainerData> dataSources = new ArrayList<>();
    /** The client's copy of this menu, fed by broadcastChanges (the game sends packets). */
    @Nullable public AbstractContainerMenu remote;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() { return menuType; }

    protected static void m_38869_(Container container, int size) {
        if (container.m_6643_() < size) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
        }
    }

    protected static void m_38886_(ContainerData data, int size) {
        if (data.m_6499_() < size) {
            throw new IllegalArgumentException("Container data count " + data.m_6499_() + " is smaller than expected " + size);
        }
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) { dataSources.add(data); }

    public void m_7511_(int index, int value) {
        for (ContainerData data : dataSources) {
            if (index < data.m_6499_()) {
                data.m_8050_(index, value);
                return;
            }
            index -= data.m_6499_();
        }
    }

    /**
     * Copies every data value on each call and no item slots; the game sends only changed values
     * and also syncs slots and the carried stack.
     */
    public void m_38946_() {
        if (remote == null) return;
        int index = 0;
        for (ContainerData data : dataSources) {
            for (int i = 0; i < data.m_6499_(); i++) remote.m_7511_(index++, data.m_6413_(i));
        }
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack there = slot.m_7993_();
                if (there.m_41619_() || !ItemStack.m_150942_(stack, there)) continue;
                int max = Math.min(slot.m_6641_(), stack.m_41741_());
                int total = there.m_41613_() + stack.m_41613_();
                if (total <= max) {
                    stack.m_41764_(0);
                    there.m_41764_(total);
                } else if (there.m_41613_() < max) {
                    stack.m_41774_(max - there.m_41613_());
                    there.m_41764_(max);
                } else {
                    continue;
                }
                slot.m_6654_();
                moved = true;
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.m_269060_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_6641_())));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
