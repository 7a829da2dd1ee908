// Stand-in for brigadier's ArgumentBuilder: each builder is also its own node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public abstract class ArgumentBuilder<S> {
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    /** False when the word does not fit this node. */
    abstract boolean parse(String word, CommandContext<S> context);

    /**
     * Brigadier builders have no execute and only build nodes. Here each builder walks the words
     * itself, taking the first child whose requirement and parse both pass.
     */
    public int execute(List<String> words, CommandContext<S> context) {
        if (words.isEmpty()) {
            if (command == null) {
                throw new IllegalArgumentException("Unknown or incomplete command");
            }
            return command.applyAsInt(context);
        }
        for (ArgumentBuilder<S> child : children) {
            if (child.requirement.test(context.getSource()) && child.parse(words.get(0), context)) {
                return child.execute(words.subList(1, words.size()), context);
            }
        }
        throw new IllegalArgumentException("Unknown or incomplete command at '" + words.get(0) + "'");
    }
}
