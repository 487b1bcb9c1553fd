// Stand-in for Brigadier's literal and argument builders: one class serves both, and is its own tree node.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import com.mojang.brigadier.arguments.IntegerArgumentType;

public class ArgumentBuilder<S> {
	private final String name;
	// Null for a literal node, which takes only its own name.
	private final IntegerArgumentType type;
	final List<ArgumentBuilder<S>> children = new ArrayList<>();
	ToIntFunction<CommandContext<S>> command;

	public ArgumentBuilder(String name, IntegerArgumentType type) {
		this.name = name;
		this.type = type;
	}

	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
		children.add(child);
		return this;
	}

	public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
		this.command = command;
		return this;
	}

	boolean accepts(String word, CommandContext<S> context) {
		if (type == null) {
			return name.equals(word);
		}
		context.arguments().put(name, type.parse(word));
		return true;
	}
}
