/*
 * Builds the client config spec once in a static initializer, with a "shield" section holding an
 * enabled flag (default true) and a list of region strings (default empty). The list validator
 * admits only strings of exactly six whitespace-separated ints. Other classes read, set and save
 * values through these static fields.
 */
package com.dorratix.particleshield.client;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ShieldConfig {
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.BooleanValue ENABLED;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> REGIONS;

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		builder.comment("Client-side particle shield settings").push("shield");
		ENABLED = builder.comment("Whether particle blocking is enabled").define("enabled", true);
		REGIONS = builder.comment("Blocked cuboids in the format: x1 y1 z1 x2 y2 z2").defineListAllowEmpty("regions", List.of(), ShieldConfig::isValidRegion);
		builder.pop();
		SPEC = builder.build();
	}

	/**
	 * For example, " 1 2  3 4 5 6" passes after trimming and splitting on runs of whitespace,
	 * while "1 2 3 4 5" and "1 2 3 a 5 6" fail; a number outside int range also throws
	 * NumberFormatException and is rejected.
	 */
	private static boolean isValidRegion(Object value) {
		if (!(value instanceof String text)) {
			return false;
		}
		String[] parts = text.trim().split("\\s+");
		if (parts.length != 6) {
			return false;
		}
		try {
			for (String part : parts) {
				Integer.parseInt(part);
			}
			return true;
		} catch (NumberFormatException ignored) {
			return false;
		}
	}

	private ShieldConfig() {
	}
}
