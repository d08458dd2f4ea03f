package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's reader: a typed line and how far it has been read. */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    /** Reads up to the next space. */
    public String readUnquotedString() {
        // Stops only at a space; Brigadier allows just letters, digits and _-.+ unquoted.
        int start = cursor;
        while (canRead() && peek() != ' ') cursor++;
        return string.substring(start, cursor);
    }

    /** Reads a "quoted phrase"; a backslash keeps the character after it, such as a quote. */
    public String readQuotedString() throws CommandSyntaxException {
        StringBuilder phrase = new StringBuilder();
        skip();
        while (canRead()) {
            char c = string.charAt(cursor++);
            if (c == '"') return phrase.toString();
            phrase.append(c == '\\' && canRead() ? string.charAt(cursor++) : c);
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }
}
