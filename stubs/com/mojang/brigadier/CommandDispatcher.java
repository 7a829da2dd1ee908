// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Brigadier throws CommandSyntaxException here; this stub throws IllegalArgumentException.
     */
    public int execute(String input, S source) {
        return root.execute(List.of(input.trim().split(" +")), new CommandContext<>(source));
    }
}
