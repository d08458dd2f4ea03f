package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

/**
 * Stand-in for Brigadier's node builders, literal and argument alike: here a builder is also the node
 * of the command tree that it builds, and walks the typed line word by word.
 */
public class ArgumentBuilder<S> {
    private final String name;
    /** The argument's type; null for a literal. */
    private final StringArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;
    private SuggestionProvider<S> suggestions;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    /** The node where the rest of the line ends, with the arguments read on the way; null when it can't be read. */
    public ArgumentBuilder<S> walk(StringReader reader, S source, Map<String, Object> arguments) {
        if (!reader.canRead()) return this;
        for (ArgumentBuilder<S> child : candidates(reader, source)) {
            int start = reader.getCursor();
            if (child.take(reader, arguments) >= 0) {
                ArgumentBuilder<S> end = child.walk(reader, source, arguments);
                if (end != null) return end;
            }
            reader.setCursor(start);
        }
        return null;
    }

    /** Adds the words offered for the last word of the line, read on from this node. */
    public void suggest(StringReader reader, S source, Map<String, Object> arguments, Set<String> offered) throws CommandSyntaxException {
        for (ArgumentBuilder<S> child : candidates(reader, source)) {
            int start = reader.getCursor();
            if (child.take(reader, arguments) > 0) {
                child.suggest(reader, source, arguments, offered);
                reader.setCursor(start);
                continue;
            }
            reader.setCursor(start);
            String typed = reader.getRemaining();
            if (child.type == null && child.name.startsWith(typed.toLowerCase())) {
                offered.add(child.name);
            } else if (child.suggestions != null) {
                offered.addAll(child.suggestions.getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(typed)).join().getList());
            }
        }
    }

    /** The children there for the source: a literal that is the next word takes its branch alone. */
    private List<ArgumentBuilder<S>> candidates(StringReader reader, S source) {
        String word = new StringReader(reader.getRemaining()).readUnquotedString();
        List<ArgumentBuilder<S>> visible = children.stream().filter(child -> child.requirement.test(source)).toList();
        // Brigadier also narrows to a matching literal, but otherwise tries only argument
        // children; here the other literals are tried too and fail in take.
        return visible.stream().filter(child -> child.type == null && child.name.equals(word)).findFirst()
                .map(List::of).orElse(visible);
    }

    /**
     * Reads this node's word and the space after it: 1 when a space followed, 0 at the end of the line,
     * -1 when the word is not this node's.
     */
    private int take(StringReader reader, Map<String, Object> arguments) {
        try {
            if (type == null) {
                if (!reader.readUnquotedString().equals(name)) return -1;
            } else {
                arguments.put(name, type.parse(reader));
            }
        } catch (CommandSyntaxException e) {
            return -1;
        }
        if (!reader.canRead()) return 0;
        if (reader.peek() != ' ') return -1;
        reader.skip();
        return 1;
    }
}
