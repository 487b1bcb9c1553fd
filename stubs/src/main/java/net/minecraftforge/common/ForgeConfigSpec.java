// Stand-in for Forge's ForgeConfigSpec: its values live in a NightConfig TOML file, corrected on load as Forge does.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
	private final Map<List<String>, String> comments;
	private final List<ConfigValue<?>> values;
	private CommentedFileConfig config;

	private ForgeConfigSpec(Map<List<String>, String> comments, List<ConfigValue<?>> values) {
		this.comments = comments;
		this.values = values;
	}

	// Missing or wrongly typed values take their default, and list elements that fail the validator are dropped.
	public void load(Path file) throws IOException {
		Files.createDirectories(file.getParent());
		config = CommentedFileConfig.builder(file).sync().build();
		config.load();
		comments.forEach(config::setComment);
		for (ConfigValue<?> value : values) {
			value.config = config;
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
		private final List<String> path = new ArrayList<>();
		private final Map<List<String>, String> comments = new LinkedHashMap<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public Builder push(String name) {
			path.add(name);
			takeComment(List.copyOf(path));
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		public BooleanValue define(String name, boolean fallback) {
			return add(new BooleanValue(at(name), fallback));
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> fallback, Predicate<Object> validator) {
			return add(new ConfigValue<>(at(name), fallback, List.class, validator));
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(comments, values);
		}

		private List<String> at(String name) {
			List<String> valuePath = new ArrayList<>(path);
			valuePath.add(name);
			takeComment(valuePath);
			return valuePath;
		}

		private void takeComment(List<String> commentPath) {
			if (comment != null) {
				comments.put(commentPath, comment);
			}
			comment = null;
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			return value;
		}
	}

	public static class ConfigValue<T> {
		private final List<String> path;
		private final T fallback;
		private final Class<?> type;
		// Checks each list element; null for a value that is no list.
		private final Predicate<Object> element;
		private CommentedFileConfig config;

		ConfigValue(List<String> path, T fallback, Class<?> type, Predicate<Object> element) {
			this.path = path;
			this.fallback = fallback;
			this.type = type;
			this.element = element;
		}

		// Returns the stored instance, the same one until set replaces it.
		public T get() {
			return config.get(path);
		}

		public void set(T value) {
			config.set(path, value);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, boolean fallback) {
			super(path, fallback, Boolean.class, null);
		}
	}
}
