package com.brivabex.liquifier.content.item;

import com.brivabex.liquifier.config.LiquifierConfig;
import com.brivabex.liquifier.content.LiquifierItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Nutrition bucket item. The stored amount lives in the {@code Nutrition} tag;
 * a stack without that tag counts as full.
 * <p>
 * Drinking converts liquid into hunger/saturation: 50 mb restores 1
 * hunger point. Missing hunger is filled first; once hunger is full, the liquid
 * goes into saturation up to the displayed hunger (2 saturation points per
 * 50 mb). When the drained amount reaches zero, an empty bucket is returned.
 */
public class NutritionBucketItem extends Item {

    public static final int MB_PER_POINT = 50;
    public static final int SATURATION_POINTS_PER_BLOCK = 2;
    public static final int MAX_SINGLE_USE = 1000;
    public static final String TAG_AMOUNT = "Nutrition";

    /** Configured bucket capacity. */
    public static int capacity() {
        return LiquifierConfig.bucketCapacity();
    }

    public NutritionBucketItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Food profile of the bucket: 20 nutrition, saturation modifier 1.0, edible
     * even when the player is not hungry.
     */
    public static FoodProperties nutrition() {
        return new FoodProperties.Builder().m_38760_(20).m_38758_(1.0f).m_38765_().m_38767_();
    }

    /** Always food, regardless of stack or entity. */
    @Override
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        return nutrition();
    }

    /**
     * Always edible. The actual availability check (non-empty, not already full)
     * lives in {@link #m_7203_}.
     */
    @Override
    public boolean m_41472_() {
        return true;
    }

    /** Standard eat duration (32 ticks). */
    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    /** Liquid sound for both drinking and eating. */
    @Override
    public SoundEvent m_6023_() {
        return SoundEvents.f_11911_;
    }

    @Override
    public SoundEvent m_6061_() {
        return SoundEvents.f_11911_;
    }

    // ----- eating ---------------------------------------------------------------------------

    /**
     * Begin drinking this bucket if there is liquid and the food bar can still
     * absorb points; otherwise shows an "already full" message and does nothing.
     * {@link ItemUtils#m_150959_} then runs the drink and {@link #m_5922_} applies
     * the effect to this stack only.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player,
                                                      InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (getFluidAmount(stack) <= 0) {
            return InteractionResultHolder.m_19098_(stack);
        }
        // Accepts use if either hunger or hidden saturation can still absorb a whole point. A
        // player at 20 hunger with floored saturation below 20 can still drink.
        if (missingPoints(player) <= 0) {
            player.m_5661_(Component.m_237115_("message.liquifier.already_full").m_130940_(ChatFormatting.YELLOW), true);
            return InteractionResultHolder.m_19098_(stack);
        }
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Reads the amount again at finish time, since the stack may have changed during the
        // 32-tick use.
        int before = getFluidAmount(stack);
        // A drained stack is returned untouched, so no stat or effect is applied.
        if (before <= 0) return stack;

        int consumed = restore(entity, before);

        // Stats and the effect are applied only on the server; the stack change below runs on both
        // sides.
        if (entity != null && !level.f_46443_) {
            if (entity instanceof Player player) {
                player.m_36246_(Stats.f_12982_.m_12902_(this));
                // Applies 100 ticks at amplifier 0, with both boolean flags off.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0, false, false));
            }
        }
        return consume(stack, entity, consumed);
    }

    public static int hungerRoom(Player player) {
        // Room is counted against the fixed cap of 20. A food level of 14 gives 6, and anything
        // above 20 gives 0.
        return Math.max(0, 20 - player.m_36324_().m_38702_());
    }

    /** Whole missing hidden-saturation points below the current displayed hunger. */
    public static int saturationRoom(Player player) {
        FoodData food = player.m_36324_();
        int hunger = food.m_38702_();
        // Fractional saturation is floored, so 9.6 counts as 9. With hunger 14 the room is 14 - 9
        // = 5; with hunger 10 and saturation 12 it is 0.
        int sat = (int) Math.floor(food.m_38722_());
        int cap = Math.min(20, Math.max(hunger, sat));
        return Math.max(0, cap - sat);
    }

    /** Points the food bar can still absorb, as hunger or as saturation. */
    public static int missingPoints(Player player) {
        return Math.max(hungerRoom(player), saturationRoom(player));
    }

    // ----- FoodData restoration --------------------------------------------------------------

    /**
     * Restores nutrition from the available liquid and returns the mB consumed.
     * <p>
     * While hunger is missing, liquid goes into hunger at 50 mB per point. Once
     * hunger is full, {@code satRoom * 25 mB} goes into hidden saturation
     * (2 points per 50 mB). Non-player entities just consume up to 1000 mB.
     */
    private int restore(@Nullable LivingEntity entity, int available) {
        // Non-players have no FoodData here; they drain at most 1000 mB per use.
        if (!(entity instanceof Player player)) return Math.min(available, MAX_SINGLE_USE);
        FoodData food = player.m_36324_();
        int hungerRoom = hungerRoom(player);
        int satRoom = saturationRoom(player);
        // Returns 0 only in the player branch, so consume() then leaves the amount as it is.
        if (hungerRoom <= 0 && satRoom <= 0) return 0;

        if (hungerRoom > 0) {
            // Sizes the draw by the hunger room. Hunger room 6 with 1000 mB available gives 300 mB
            // and 6 points.
            int consumedMb = Math.min(available, hungerRoom * MB_PER_POINT);
            // Integer division: with 120 mB available, 2 points are restored but all 120 mB are
            // still reported as consumed.
            int restored = consumedMb / MB_PER_POINT;
            if (restored > 0) {
                // eat() adds points * modifier * 2 saturation, so 0.5 gives 1 saturation a point.
                food.m_38707_(restored, 0.5f);
            }
            return consumedMb;
        } else {
            // Saturation room 5 gives ceil(5 * 25.0) = 125 mB.
            int wantedMb = (int) Math.ceil(satRoom * (MB_PER_POINT / 2.0)); // 25 mB per saturation point
            int consumedMb = Math.min(available, wantedMb);
            // 125 mB gives 125 * 2 / 50 = 5 points; 30 mB gives 60 / 50 = 1.
            int restoredSat = consumedMb * SATURATION_POINTS_PER_BLOCK / MB_PER_POINT;
            if (restoredSat > 0) {
                // Saturation never exceeds the current food level.
                float newSat = Math.min(food.m_38702_(), food.m_38722_() + restoredSat);
                food.m_38717_(newSat);
            }
            return consumedMb;
        }
    }

    /**
     * Returns the post-consumption stack: an empty bucket once fully drained,
     * otherwise a copy with its {@code Nutrition} set to the remaining amount.
     * Skipped in creative so the item is never consumed.
     */
    private static ItemStack consume(ItemStack stack, LivingEntity entity, int consumedMb) {
        if (entity instanceof Player player && player.m_150110_().f_35937_) return stack;
        // Uses the same clamped reading as the drink, so left can only reach 0 or below when the
        // whole amount was drunk.
        int left = getFluidAmount(stack) - consumedMb;
        // A drained bucket becomes a plain empty bucket; no Nutrition tag of 0 is kept.
        if (left <= 0) return new ItemStack(Items.f_42446_);
        return withAmount(stack, left);
    }

    // ----- amount accessors (clamped to capacity) ------------------------------------------

    public static int getFluidAmount(ItemStack stack) {
        // Any other item reads as 0, which also makes isDrained true for it.
        if (!stack.m_150930_(LiquifierItems.NUTRITION_BUCKET.get())) return 0;
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(TAG_AMOUNT)) return capacity();
        // A stored value above the configured capacity reads as capacity, and a negative value
        // reads as 0.
        return Math.max(0, Math.min(capacity(), tag.m_128451_(TAG_AMOUNT)));
    }

    public static void writeAmount(ItemStack stack, int amount) {
        int clamped = Math.max(0, Math.min(capacity(), amount));
        // Full is stored as the absence of the tag, so a full bucket carries the same NBT as an
        // untagged one. An emptied tag is removed entirely.
        if (clamped >= capacity()) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                tag.m_128473_(TAG_AMOUNT);
                tag.m_128473_("Damage");
                if (tag.m_128456_()) stack.m_41751_(null);
            }
            return;
        }
        // Below capacity the tag is created if needed and always holds the clamped amount, 0
        // included.
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(TAG_AMOUNT, clamped);
        tag.m_128473_("Damage");
    }

    public static boolean isDrained(ItemStack stack) {
        return getFluidAmount(stack) <= 0;
    }

    public static ItemStack filled() {
        // The empty stack is not a nutrition bucket, so a new bucket is made, and at capacity it
        // is left without a tag.
        return withAmount(ItemStack.f_41583_, capacity());
    }

    public static ItemStack withAmount(@Nullable ItemStack source, int amount) {
        // Copies the source only when it is a nutrition bucket, so the caller's stack is never
        // modified.
        ItemStack stack = source != null
                && source.m_150930_(LiquifierItems.NUTRITION_BUCKET.get())
                ? source.m_41777_()
                : new ItemStack(LiquifierItems.NUTRITION_BUCKET.get());
        // The count is forced to 1 whatever the source held.
        stack.m_41764_(1);
        writeAmount(stack, amount);
        return stack;
    }

    // ----- durability bar + tooltip --------------------------------------------------------

    @Override
    public int m_142158_(ItemStack stack) {
        // Bar width out of 13 pixels: 500 of 1000 mB gives 6.5, which rounds to 7.
        return Math.round(13.0f * ((float) getFluidAmount(stack) / capacity()));
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0xE8DE9B;
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar is hidden on full buckets, which includes those without a tag.
        return getFluidAmount(stack) < capacity();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip,
                        TooltipFlag flag) {
        int amount = getFluidAmount(stack);
        tooltip.add(Component.m_237110_("tooltip.liquifier.nutrition_bucket.amount",
                        amount, capacity())
                .m_130940_(amount > 0 ? ChatFormatting.GREEN : ChatFormatting.RED));
        tooltip.add(Component.m_237115_("tooltip.liquifier.nutrition_bucket.eat")
                .m_130940_(ChatFormatting.GRAY));
        // The same constant fills both placeholders of the rate text.
        tooltip.add(Component.m_237110_("tooltip.liquifier.nutrition_bucket.rate",
                        MB_PER_POINT, MB_PER_POINT)
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
