// Stand-in for Brigadier's IntegerArgumentType: a whole number no less than its minimum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandContext;

public record IntegerArgumentType(int minimum) {
	public static IntegerArgumentType integer(int minimum) {
		return new IntegerArgumentType(minimum);
	}

	public static int getInteger(CommandContext<?> context, String name) {
		return (Integer) context.arguments().get(name);
	}

	/**
	 * Bad words throw unchecked exceptions here; Brigadier throws CommandSyntaxException instead.
	 */
	public Integer parse(String word) {
		int value = Integer.parseInt(word);
		if (value < minimum) {
			throw new IllegalArgumentException("Integer must not be less than " + minimum + ", found " + value);
		}
		return value;
	}
}
