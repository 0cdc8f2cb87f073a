/*
 * Declares the mod's COMMON config spec and exposes its values through static getters. The static
 * block builds every value in two pushed sections, "machine" and "bucket". Each push is matched by
 * a pop before build, and defineInRange sets each default and its min and max. register has to run
 * for Forge to load the file. The getters read the current value each time they are called, and
 * ticksRequired derives processing time from the speed multiplier.
 */
package com.brivabex.liquifier.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * 营养转化器 Forge 配置（COMMON，在 config/liquifier-common.toml）。
 */
public final class LiquifierConfig {

    public static final ForgeConfigSpec SPEC;

    /** 处理速度倍率（3 = 三倍速；基础 100 tick / 3 ≈ 34 tick） */
    public static final ForgeConfigSpec.IntValue SPEED_MULTIPLIER;
    /** 成品罐容量（mB） */
    public static final ForgeConfigSpec.IntValue TANK_CAPACITY;
    /** 每点饥饿值产出的营养膏（mB） */
    public static final ForgeConfigSpec.IntValue MB_PER_NUTRITION;
    /** 食物输入槽一次能存多少份 */
    public static final ForgeConfigSpec.IntValue FOOD_SLOT_CAPACITY;
    /** 是否自动从正上方容器收取食物 */
    public static final ForgeConfigSpec.BooleanValue AUTO_PULL_FOOD;
    /** 一只营养膏桶能装多少 mB */
    public static final ForgeConfigSpec.IntValue BUCKET_CAPACITY;

    static {
        // Values defined between a push and its pop are stored under that section's name in the
        // toml file.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment("营养转化器 —— 机器参数",
                "Nutritional Converter - machine parameters").push("machine");

        SPEED_MULTIPLIER = b
                .comment("处理速度倍率。3 = 三倍速（三倍速 = 基础 100 tick / 3 ≈ 34 tick）",
                        "Speed multiplier. 3 = triple speed (base 100 ticks / 3 = 34 ticks).")
                .translation("liquifier.config.speed_multiplier")
                .defineInRange("speedMultiplier", 3, 1, 20);

        TANK_CAPACITY = b
                .comment("成品罐容量（mB）。原版 10000 的十倍 = 100000",
                        "Output tank capacity in mB. Default 100000 = ten times the vanilla 10000.")
                .translation("liquifier.config.tank_capacity")
                .defineInRange("tankCapacity", 100_000, 1_000, 10_000_000);

        MB_PER_NUTRITION = b
                .comment("每点饥饿值产出的营养膏量（mB）",
                        "Nutrition paste produced per hunger point (mB).")
                .translation("liquifier.config.mb_per_nutrition")
                .defineInRange("mbPerNutrition", 50, 1, 1000);

        FOOD_SLOT_CAPACITY = b
                .comment("食物输入槽一次能存多少份",
                        "How many food items the input slot can hold.")
                .translation("liquifier.config.food_slot_capacity")
                .defineInRange("foodSlotCapacity", 64, 1, 512);

        AUTO_PULL_FOOD = b
                .comment("是否自动从正上方容器收取食物",
                        "Whether to automatically pull food from the container directly above.")
                .translation("liquifier.config.auto_pull_food")
                .define("autoPullFood", true);

        // The pop closes "machine", so BUCKET_CAPACITY lands under the "bucket" section instead.
        b.pop();

        b.comment("营养膏桶", "Nutrition paste bucket").push("bucket");

        BUCKET_CAPACITY = b
                .comment("一只营养膏桶能装多少 mB",
                        "How many mB one nutrition paste bucket can hold.")
                .translation("liquifier.config.bucket_capacity")
                .defineInRange("bucketCapacity", 10_000, 1_000, 1_000_000);

        b.pop();

        // SPEC is assigned after every value is defined, so each value belongs to it.
        SPEC = b.build();
    }

    private LiquifierConfig() {}

    /** 注册配置。 */
    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC, "liquifier-common.toml");
    }

    /** 由速度倍率推导出的单份处理 tick（倍率越高越快）。 */
    public static int ticksRequired() {
        // The value is clamped again with Math.max, guarding the division even if a value below 1
        // is read.
        int mult = Math.max(1, SPEED_MULTIPLIER.get());
        // This is ceiling division of 100 by the multiplier: 3 gives 102 / 3 = 34, 1 gives 100,
        // and 20 gives 119 / 20 = 5. The outer max keeps the result at least 1.
        return Math.max(1, (100 + mult - 1) / mult);
    }

    public static int tankCapacity() { return TANK_CAPACITY.get(); }
    public static int mbPerNutrition() { return MB_PER_NUTRITION.get(); }
    public static int foodSlotCapacity() { return FOOD_SLOT_CAPACITY.get(); }
    public static boolean autoPullFood() { return AUTO_PULL_FOOD.get(); }
    public static int bucketCapacity() { return BUCKET_CAPACITY.get(); }

    /** 保存配置。 */
    public static void save() {
        SPEC.save();
    }
}
