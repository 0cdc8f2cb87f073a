// Stand-in for Forge's ForgeConfigSpec: defaults, ranges, comments and paths; values live in a night-config file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
        for (ConfigValue<?> v : values) v.spec = this;
    }

    /** Binds the loaded file; missing, wrong-typed or out-of-range values and stale comments are corrected and written. */
    public void setConfig(CommentedFileConfig config) {
        boolean changed = false;
        // Keys in the file that no value declares are left in place; Forge's spec removes them
        // when it corrects the file.
        for (ConfigValue<?> v : values) {
            if (!v.accepts(config.get(v.path))) {
                config.set(v.path, v.def);
                changed = true;
            }
            changed |= comment(config, v.path, v.comment);
        }
        for (Map.Entry<List<String>, String> e : sectionComments.entrySet()) {
            changed |= comment(config, e.getKey(), e.getValue());
        }
        this.config = config;
        if (changed) config.save();
    }

    private static boolean comment(CommentedConfig config, List<String> path, String comment) {
        if (comment == null || Objects.equals(config.getComment(path), comment)) return false;
        config.setComment(path, comment);
        return true;
    }

    public void save() {
        loaded().save();
    }

    private CommentedFileConfig loaded() {
        if (config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
        return config;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /** The key is for a config screen; the stand-in's spec keeps none. */
        public Builder translation(String key) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            if (path.isEmpty()) throw new IllegalArgumentException("Attempted to pop more than pushed");
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            if (def < min || def > max) throw new IllegalArgumentException("Default of " + name + " out of range");
            String range = "Range: " + min + " ~ " + max;
            return add(new IntValue(key(name), def, comment == null ? range : comment + "\n" + range, min, max));
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(key(name), def, comment));
        }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            return List.copyOf(key);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), new LinkedHashMap<>(sectionComments));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T def;
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T def, String comment) {
            this.path = path;
            this.def = def;
            this.comment = comment;
        }

        boolean accepts(Object raw) {
            return def.getClass().isInstance(raw);
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            return (T) raw;
        }

        public T get() {
            return convert(spec.loaded().get(path));
        }

        public void set(T value) {
            spec.loaded().set(path, value);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int def, String comment, int min, int max) {
            super(path, def, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean accepts(Object raw) {
            // TOML integers read as Integer, or as Long when large.
            if (!(raw instanceof Integer || raw instanceof Long)) return false;
            long v = ((Number) raw).longValue();
            return v >= min && v <= max;
        }

        @Override
        Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def, String comment) {
            super(path, def, comment);
        }
    }
}
