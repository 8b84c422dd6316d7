// Stand-in for Brigadier's DoubleArgumentType: a number with a floor.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
	private final double minimum;

	private DoubleArgumentType(double minimum) {
		this.minimum = minimum;
	}

	public static DoubleArgumentType doubleArg(double minimum) {
		return new DoubleArgumentType(minimum);
	}

	public static double getDouble(CommandContext<?> context, String name) {
		return context.getArgument(name, Double.class);
	}

	@Override
	public Double parse(String word) throws CommandSyntaxException {
		double value;
		try {
			// parseDouble takes NaN, Infinity and 1e3, which Brigadier's reader rejects; NaN is
			// never below minimum.
			value = Double.parseDouble(word);
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Invalid double '" + word + "'");
		}
		if (value < minimum) {
			throw new CommandSyntaxException("Double must not be less than " + minimum + ", found " + value);
		}
		return value;
	}
}
