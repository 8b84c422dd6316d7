// Stand-in for Forge's ForgeConfigSpec: values defined by path, loaded from a TOML file and corrected as Forge does.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	/** Missing or invalid values take the default; a list keeps only its valid elements. */
	public void load(Config config) {
		for (ConfigValue<?> value : values) {
			Object raw = config.get(value.path);
			if (raw instanceof List<?> list && value.elementValidator != null) {
				raw = list.stream().filter(value.elementValidator).toList();
			}
			// The corrected value stays in memory; Forge also writes corrections back to the
			// config file.
			value.value = raw != null && value.validator.test(raw) ? raw : value.defaultValue;
		}
	}

	public static class Builder {
		private final List<String> section = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();

		public Builder comment(String comment) {
			// The comment is dropped; Forge writes it above the value in the config file.
			return this;
		}

		public Builder push(String name) {
			section.add(name);
			return this;
		}

		public Builder pop() {
			section.remove(section.size() - 1);
			return this;
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			return add(new DoubleValue(), name, defaultValue, raw -> raw instanceof Double d && d >= min && d <= max, null);
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return add(new IntValue(), name, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max, null);
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
				Predicate<Object> elementValidator) {
			return add(new ConfigValue<>(), name, defaultValue, raw -> raw instanceof List, elementValidator);
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(List.copyOf(values));
		}

		private <V extends ConfigValue<?>> V add(V value, String name, Object defaultValue, Predicate<Object> validator,
				Predicate<Object> elementValidator) {
			ConfigValue<?> config = value;
			config.path = new ArrayList<>(section);
			config.path.add(name);
			config.defaultValue = defaultValue;
			config.validator = validator;
			config.elementValidator = elementValidator;
			values.add(config);
			return value;
		}
	}

	public static class ConfigValue<T> {
		private List<String> path;
		private Object defaultValue;
		private Object value;
		private Predicate<Object> validator;
		private Predicate<Object> elementValidator;

		/** The default until the config file is loaded. */
		@SuppressWarnings("unchecked")
		public T get() {
			return (T) (value == null ? defaultValue : value);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
	}

	public static class IntValue extends ConfigValue<Integer> {
	}
}
