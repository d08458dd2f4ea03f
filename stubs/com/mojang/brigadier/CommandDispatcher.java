package com.mojang.brigadier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's dispatcher: the command tree, run and completed from typed lines (without the slash). */
public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the command of the node where the line ends, with the arguments read on the way; returns its result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> end = root.walk(new StringReader(input), source, arguments);
        // One message for every failure, where Brigadier tells an unknown command from a wrong
        // argument.
        if (end == null || end.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return end.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The words offered for the line's last word. */
    public List<String> complete(String input, S source) throws CommandSyntaxException {
        Set<String> offered = new TreeSet<>();
        root.suggest(new StringReader(input), source, new HashMap<>(), offered);
        return List.copyOf(offered);
    }
}
