package net.minecraft;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

/** Stand-in for the server's command manager: its node builders. */
public class class_2170 {

    /** Where commands are registered. */
    public enum class_5364 {
        ALL, DEDICATED, INTEGRATED
    }

    /** A literal node builder. */
    public static ArgumentBuilder<class_2168> method_9247(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    /** An argument node builder. */
    public static ArgumentBuilder<class_2168> method_9244(String name, StringArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }
}
