// Stand-in for Minecraft's LivingEntity: hands, item use over ticks, and effects.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(Level level) { super(level); }

    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }

    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            useItemRemaining = stack.m_41720_().m_8105_(stack);
            usedHand = hand;
        }
    }

    public boolean m_6117_() { return !useItem.m_41619_(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_6117_()) return;
        // Compares by identity; the game keeps using when the hand holds the same item type.
        if (m_21120_(usedHand) != useItem) {
            useItem = ItemStack.f_41583_;
        } else if (--useItemRemaining <= 0 && !m_9236_().f_46443_) {
            m_8095_();
        }
    }

    protected void m_8095_() {
        ItemStack result = useItem.m_41671_(m_9236_(), this);
        if (result != useItem) m_21008_(usedHand, result);
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any existing instance; the game merges with it and can return false.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
}
