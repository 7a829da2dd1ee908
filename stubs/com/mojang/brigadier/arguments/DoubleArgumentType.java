// Stand-in for brigadier's DoubleArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class DoubleArgumentType {
    private final double minimum;
    private final double maximum;

    private DoubleArgumentType(double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static DoubleArgumentType doubleArg(double min) {
        return doubleArg(min, Double.MAX_VALUE);
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    /**
     * Brigadier reads from a StringReader and throws CommandSyntaxException; this stub takes one
     * word and throws IllegalArgumentException.
     */
    public double parse(String word) {
        if (!word.matches("-?\\d*\\.?\\d+")) {
            throw new IllegalArgumentException("Expected a number, found '" + word + "'");
        }
        double value = Double.parseDouble(word);
        if (value < minimum) {
            throw new IllegalArgumentException("Number must not be less than " + minimum + ", found " + value);
        }
        if (value > maximum) {
            throw new IllegalArgumentException("Number must not be more than " + maximum + ", found " + value);
        }
        return value;
    }
}
