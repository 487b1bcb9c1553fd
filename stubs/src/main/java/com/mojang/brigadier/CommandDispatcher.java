// Stand-in for Brigadier's CommandDispatcher: the root of the command tree, which runs a typed line's command.
package com.mojang.brigadier;

import java.util.HashMap;

public class CommandDispatcher<S> extends ArgumentBuilder<S> {
	public CommandDispatcher() {
		super(null, null);
	}

	public void register(ArgumentBuilder<S> command) {
		then(command);
	}

	/**
	 * Failures throw IllegalArgumentException here, where Brigadier throws its checked
	 * CommandSyntaxException.
	 */
	public int execute(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
		ArgumentBuilder<S> node = this;
		for (String word : input.trim().split(" +")) {
			node = node.children.stream().filter(child -> child.accepts(word, context)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("Unknown or incorrect argument: " + word));
		}
		if (node.command == null) {
			throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		}
		return node.command.applyAsInt(context);
	}
}
