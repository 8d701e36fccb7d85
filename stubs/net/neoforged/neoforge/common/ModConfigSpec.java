// Stand-in for NeoForge's ModConfigSpec: values by path, each its default until set.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    /** Every value by its dotted path, as the config screen lists them. */
    public Map<String, ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        /**
         * Comments are dropped here, unlike NeoForge, which writes them into the config file.
         */
        public Builder comment(String... lines) { return this; }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue, null, null));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, new IntValue(defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, new DoubleValue(defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            values.put(String.join(".", path) + (path.isEmpty() ? "" : ".") + name, value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        private final T defaultValue;
        private final T min;
        private final T max;
        private T value;

        ConfigValue(T defaultValue, T min, T max) {
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        /**
         * The value lives only in memory here; NeoForge loads it from the config file and saves it
         * there.
         */
        public T get() { return value == null ? defaultValue : value; }
        public T getDefault() { return defaultValue; }
        public void set(T value) { this.value = value; }

        /** True when the value lies in the range the spec gives (the screen refuses others). */
        public boolean test(T candidate) {
            return min == null || candidate.compareTo(min) >= 0 && candidate.compareTo(max) <= 0;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Boolean d, Boolean min, Boolean max) { super(d, min, max); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Integer d, Integer min, Integer max) { super(d, min, max); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Double d, Double min, Double max) { super(d, min, max); }
    }
}
