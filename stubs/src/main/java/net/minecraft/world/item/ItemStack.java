// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || count <= 0; }

    /**
     * Gives null for EMPTY and the item itself for a stack whose count has dropped to zero. The
     * game gives air for any empty stack.
     */
    public Item m_41720_() { return item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41769_(int n) { m_41764_(count + n); }
    public void m_41774_(int n) { m_41769_(-n); }
    public int m_41741_() { return item == null ? 64 : item.m_41459_(); }
    /**
     * Looks only at the stack limit; the game also treats a damaged stack as not stackable.
     */
    public boolean m_41753_() { return m_41741_() > 1; }
    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }

    @Nullable public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) { this.tag = tag; }

    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    /**
     * Always 0 here, whatever the item; the game asks the item for its maximum damage.
     */
    public int m_41776_() { return 0; }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public ItemStack m_255036_(int count) {
        ItemStack copy = m_41777_();
        if (!copy.m_41619_()) copy.m_41764_(count);
        return copy;
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_255036_(taken);
        m_41774_(taken);
        return part;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && (a.m_41619_() == b.m_41619_())
                && java.util.Objects.equals(a.tag, b.tag);
    }

    /**
     * Always the item's name, ignoring any custom name in the tag that the game would show. It
     * throws on EMPTY, whose item is null here.
     */
    public Component m_41786_() { return item.m_7626_(this); }

    public ItemStack m_41671_(Level level, LivingEntity entity) { return item.m_5922_(this, level, entity); }

    /** Forge's stack-aware food lookup. */
    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
        return m_41619_() ? null : item.getFoodProperties(this, entity);
    }

    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", ForgeRegistries.ITEMS.getKey(item).toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128445_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    @Override
    public String toString() { return m_41613_() + " " + item; }
}
