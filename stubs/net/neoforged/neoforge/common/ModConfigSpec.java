// Stand-in for NeoForge's config spec: the values a mod defines, filled from a loaded TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Takes each value from the file, or its default where the file lacks it or it fails its checks. */
    public void load(UnmodifiableConfig file) {
        for (ConfigValue<?> value : values) {
            value.load(file.get(value.path));
        }
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** Comments are for a written file; this stand-in only reads files, so they are dropped. */
        public Builder comment(String... comment) {
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, raw -> raw instanceof Number number
                    && number.doubleValue() >= min && number.doubleValue() <= max ? number.doubleValue() : null));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            // TOML reads whole numbers as Integer or Long; a decimal is the wrong type here.
            return add(new IntValue(path, defaultValue, raw -> (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max
                    ? ((Number) raw).intValue() : null));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(path, defaultValue,
                    raw -> defaultValue.getClass().isInstance(raw) && validator.test(raw) ? (T) raw : null));
        }

        /** Elements that the validator refuses are dropped and the others kept. */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, defaultValue,
                    raw -> raw instanceof List<?> list ? (List<T>) list.stream().filter(elementValidator).toList() : null));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        /** Gives null for a value of the wrong type or one that fails the checks. */
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(String path, T defaultValue, Function<Object, T> reader) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.reader = reader;
            this.value = defaultValue;
        }

        @Override
        public T get() {
            // Gives the default before any load; NeoForge's value throws when read before its
            // config loads.
            return value;
        }

        private void load(Object raw) {
            T read = reader.apply(raw);
            value = read != null ? read : defaultValue;
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, Function<Object, Double> reader) {
            super(path, defaultValue, reader);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, Function<Object, Integer> reader) {
            super(path, defaultValue, reader);
        }
    }
}
