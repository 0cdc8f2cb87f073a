// Stand-in for Minecraft's Stats: the item-used statistic.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>();

    private Stats() {}
}
