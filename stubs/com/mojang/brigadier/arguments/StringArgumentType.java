/*
 * Reads one argument from the reader: a word up to the next space, a word or quoted phrase, or all
 * the rest.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's string argument: one word, one word or a "quoted phrase", or the rest of the line. */
public final class StringArgumentType {
    private final boolean quotable;
    private final boolean greedy;

    private StringArgumentType(boolean quotable, boolean greedy) {
        this.quotable = quotable;
        this.greedy = greedy;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false, false);
    }

    public static StringArgumentType string() {
        return new StringArgumentType(true, false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(false, true);
    }

    public String parse(StringReader reader) throws CommandSyntaxException {
        if (greedy) {
            String rest = reader.getRemaining();
            reader.setCursor(reader.getCursor() + rest.length());
            return rest;
        }
        if (quotable && reader.canRead() && reader.peek() == '"') return reader.readQuotedString();
        return reader.readUnquotedString();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
