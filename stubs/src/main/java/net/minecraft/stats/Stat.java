// Stand-in for Minecraft's Stat: one counted statistic.
package net.minecraft.stats;

public class Stat<T> {
    private final T value;

    Stat(T value) { this.value = value; }

    @Override public String toString() { return "stat:" + value; }
}
