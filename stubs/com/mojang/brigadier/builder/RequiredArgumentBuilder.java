// Stand-in for brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

public class RequiredArgumentBuilder<S> extends ArgumentBuilder<S> {
    private final String name;
    private final DoubleArgumentType type;

    private RequiredArgumentBuilder(String name, DoubleArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public static <S> RequiredArgumentBuilder<S> argument(String name, DoubleArgumentType type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override
    boolean parse(String word, CommandContext<S> context) {
        // Unlike brigadier, only double arguments exist, and a bad word throws here.
        context.putArgument(name, type.parse(word));
        return true;
    }
}
