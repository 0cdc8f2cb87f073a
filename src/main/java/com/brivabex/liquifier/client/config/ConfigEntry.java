/*
 * Adapts a getter/setter pair into one int-valued descriptor so the config screen can list, show
 * and edit numeric and boolean settings alike. ofInt keeps the given range. ofBool wraps the
 * functions so true reads as 1 and any nonzero write means true, with a fixed 0 to 1 range. Every
 * write goes through set, which clamps before calling the stored setter.
 */
package com.brivabex.liquifier.client.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * 一个配置项的描述符：包装读写函数与取值范围。
 * 整型与布尔型统一为 int，布尔用 0/1 表示。
 */
public final class ConfigEntry {

    public final String section;   // 分组键
    public final String label;     // 显示名称
    public final String tooltip;   // 一行说明

    private final Supplier<Integer> getter;
    private final Consumer<Integer> setter;
    private final int min;
    private final int max;
    private final boolean isBoolean;

    private ConfigEntry(String section, String label, String tooltip,
                        Supplier<Integer> getter, Consumer<Integer> setter,
                        int min, int max, boolean isBoolean) {
        this.section = section;
        this.label = label;
        this.tooltip = tooltip;
        this.getter = getter;
        this.setter = setter;
        this.min = min;
        this.max = max;
        this.isBoolean = isBoolean;
    }

    public static ConfigEntry ofInt(String section, String label, String tooltip,
                                    Supplier<Integer> getter, Consumer<Integer> setter,
                                    int min, int max) {
        return new ConfigEntry(section, label, tooltip, getter, setter, min, max, false);
    }

    public static ConfigEntry ofBool(String section, String label, String tooltip,
                                     Supplier<Boolean> getter, Consumer<Boolean> setter) {
        return new ConfigEntry(section, label, tooltip,
                () -> getter.get() ? 1 : 0,
                v -> setter.accept(v != 0),
                0, 1, true);
    }

    public int value() { return getter.get(); }

    /**
     * Clamps into [min, max] first. With range 1 to 20, set(25) writes 20 and set(0) writes 1. For
     * a boolean entry set(5) becomes 1, so the wrapped setter receives true.
     */
    public void set(int v) { setter.accept(Math.max(min, Math.min(max, v))); }

    public int min() { return min; }
    public int max() { return max; }
    public boolean isBoolean() { return isBoolean; }

    public String valueText(String onText, String offText) {
        if (isBoolean) return value() != 0 ? onText : offText;
        return String.valueOf(value());
    }
}
