// Stand-in for Forge's InvWrapper: an item handler over a Container. Insertion asks the
// container's canPlaceItem and merges up to the slot and stack limits; extraction splits the slot.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }

    @Override public int getSlots() { return inv.m_6643_(); }
    @Override public ItemStack getStackInSlot(int slot) { return inv.m_8020_(slot); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack there = inv.m_8020_(slot);
        if (!there.m_41619_() && !ItemStack.m_150942_(stack, there)) return stack;
        if (!inv.m_7013_(slot, stack)) return stack;
        int room = Math.min(stack.m_41741_(), getSlotLimit(slot)) - there.m_41613_();
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.m_41613_());
        // Merging into an occupied slot grows that slot's stack in place and never calls setItem,
        // unlike Forge's InvWrapper, which grows a copy and puts it back with setItem.
        if (!simulate) {
            if (there.m_41619_()) inv.m_6836_(slot, stack.m_255036_(moved));
            else there.m_41769_(moved);
            inv.m_6596_();
        }
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack there = inv.m_8020_(slot);
        if (amount <= 0 || there.m_41619_()) return ItemStack.f_41583_;
        if (simulate) return there.m_255036_(Math.min(amount, there.m_41613_()));
        ItemStack taken = inv.m_7407_(slot, Math.min(amount, there.m_41613_()));
        inv.m_6596_();
        return taken;
    }

    @Override public int getSlotLimit(int slot) { return inv.m_6893_(); }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return inv.m_7013_(slot, stack); }
}
