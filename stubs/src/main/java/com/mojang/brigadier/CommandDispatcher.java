// Stand-in for Brigadier's CommandDispatcher: walks a typed line through the registered tree and runs its command.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

	public void register(ArgumentBuilder<S> command) {
		roots.add(command);
	}

	public int execute(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source);
		List<ArgumentBuilder<S>> children = roots;
		ArgumentBuilder<S> node = null;
		for (String word : input.trim().split(" +")) {
			node = children.stream().filter(child -> child.accepts(word, context)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("Unknown or incorrect argument: " + word));
			children = node.children;
		}
		if (node.command == null) {
			throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		}
		return node.command.run(context);
	}
}
