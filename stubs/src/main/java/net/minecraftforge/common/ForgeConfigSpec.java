// Stand-in for Forge's ForgeConfigSpec: values live in a NightConfig TOML file, corrected on load as Forge does.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.*;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
	private final Map<String, String> comments = new HashMap<>();
	private final List<ConfigValue<?>> values = new ArrayList<>();
	private CommentedFileConfig config;

	// Missing or mistyped values take their default; list elements failing the validator are dropped.
	public void load(Path file) {
		file.getParent().toFile().mkdirs();
		config = CommentedFileConfig.builder(file).sync().build();
		config.load();
		comments.forEach(config::setComment);
		for (ConfigValue<?> value : values) {
			Object stored = config.get(value.path);
			if (stored instanceof List<?> list && value.element != null) {
				stored = list.stream().filter(value.element).toList();
			}
			config.set(value.path, value.type.isInstance(stored) ? stored : value.fallback);
		}
		save();
	}

	public void save() {
		config.save();
	}

	public static class Builder {
		private final ForgeConfigSpec spec = new ForgeConfigSpec();
		private String path = "";
		private String comment;

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public Builder push(String name) {
			path = at(name) + ".";
			return this;
		}

		/**
		 * Popping with no open section leaves the path empty here, where Forge's Builder rejects
		 * popping more levels than were pushed.
		 */
		public Builder pop() {
			path = path.substring(0, path.lastIndexOf('.', path.length() - 2) + 1);
			return this;
		}

		public BooleanValue define(String name, boolean fallback) {
			return new BooleanValue(spec, at(name), fallback);
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> fallback, Predicate<Object> validator) {
			return new ConfigValue<>(spec, at(name), fallback, List.class, validator);
		}

		public ForgeConfigSpec build() {
			return spec;
		}

		private String at(String name) {
			if (comment != null) {
				spec.comments.put(path + name, comment);
			}
			comment = null;
			return path + name;
		}
	}

	public static class ConfigValue<T> {
		private final ForgeConfigSpec spec;
		private final String path;
		private final T fallback;
		private final Class<?> type;
		// Checks each list element; null for a value that is no list.
		private final Predicate<Object> element;

		ConfigValue(ForgeConfigSpec spec, String path, T fallback, Class<?> type, Predicate<Object> element) {
			this.spec = spec;
			this.path = path;
			this.fallback = fallback;
			this.type = type;
			this.element = element;
			spec.values.add(this);
		}

		// The same instance until set replaces it.
		public T get() {
			return spec.config.get(path);
		}

		public void set(T value) {
			spec.config.set(path, value);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(ForgeConfigSpec spec, String path, boolean fallback) {
			super(spec, path, fallback, Boolean.class, null);
		}
	}
}
