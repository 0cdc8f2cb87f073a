// Stand-in for Minecraft's Item: stack size, food, use and the hooks the mod overrides.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();

    private final int maxStackSize;
    @Nullable private final FoodProperties foodProperties;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.foodProperties = properties.food;
    }

    @Override public Item m_5456_() { return this; }

    public int m_41459_() { return maxStackSize; }

    public boolean m_41472_() { return foodProperties != null; }

    @Nullable public FoodProperties m_41473_() { return foodProperties; }

    /** Forge's stack- and entity-aware food lookup. */
    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        return m_41473_();
    }

    /** Items the mod does not override do nothing on use here. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /**
     * Hands the stack back unchanged, even for food. The game's item has the entity eat an edible
     * stack here, which feeds it and shrinks the stack.
     */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    /**
     * Gives 32 for any food item, while the game gives 16 for fast food.
     */
    public int m_8105_(ItemStack stack) { return m_41472_() ? 32 : 0; }

    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }

    public SoundEvent m_6023_() { return SoundEvents.f_11911_; }

    public SoundEvent m_6061_() { return SoundEvents.f_11912_; }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /**
     * The bar is never shown here; the game shows it for a damaged stack.
     */
    public boolean m_142522_(ItemStack stack) { return false; }

    /**
     * Fixed width and colour, unlike the game, which works both out from the stack's damage
     * against its maximum.
     */
    public int m_142158_(ItemStack stack) { return 13; }

    public int m_142159_(ItemStack stack) { return 0x00FF00; }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }

    @Override
    public String toString() { return ForgeRegistries.ITEMS.getKey(this).m_135815_(); }

    public static class Properties {
        int maxStackSize = 64;
        FoodProperties food;

        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
