// Stand-in for Minecraft's Component: translatable text resolved through the loaded lang file.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class Component {
	public static final Map<String, String> LANGUAGE = new HashMap<>();
	private final String key;
	private final Object[] args;

	private Component(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public static Component m_237115_(String key) {
		return new Component(key, new Object[0]);
	}

	public static Component m_237110_(String key, Object... args) {
		return new Component(key, args);
	}

	// A key the lang file lacks shows as itself, as in Minecraft.
	public String getString() {
		return String.format(LANGUAGE.getOrDefault(key, key), args);
	}
}
