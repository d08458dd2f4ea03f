package com.mojang.brigadier.exceptions;

/** Stand-in for Brigadier's error for input that can't be read or run. */
public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
