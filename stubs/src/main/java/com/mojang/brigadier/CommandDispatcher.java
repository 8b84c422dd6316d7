// Stand-in for Brigadier's CommandDispatcher: parses a command word by word through its tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

	public void register(LiteralArgumentBuilder<S> command) {
		// Replaces a same-named root; Brigadier merges into it.
		roots.put(command.getLiteral(), command);
	}

	public Set<String> getRootNames() {
		return roots.keySet();
	}

	/** A node whose requirement the source does not meet is not there for it. */
	public int execute(String input, S source) throws CommandSyntaxException {
		String[] words = input.trim().split(" +");
		ArgumentBuilder<S, ?> node = roots.get(words[0]);
		if (node == null || !node.getRequirement().test(source)) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		Map<String, Object> arguments = new HashMap<>();
		for (int i = 1; i < words.length; i++) {
			ArgumentBuilder<S, ?> next = null;
			for (ArgumentBuilder<S, ?> child : node.getChildren()) {
				// The first accepting child wins and a parse error propagates at once; Brigadier
				// tries other children first.
				if (child.getRequirement().test(source) && child.accepts(words[i], arguments)) {
					next = child;
					break;
				}
			}
			if (next == null) {
				throw new CommandSyntaxException("Incorrect argument for command: " + words[i]);
			}
			node = next;
		}
		if (node.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}
}
