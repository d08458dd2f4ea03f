package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_3965;
import net.minecraft.class_7157;

/**
 * Stand-in for the dedicated server's start, doing the host's part and no more: it starts the mods
 * through Fabric Loader, has them register their commands, and turns typed lines into commands, clicks
 * and leaving players. The arguments are the operators' names. One action a line:
 * {@code /<command>} at the console; {@code <player> /<command>}; {@code <player> tab /<partial command>};
 * {@code <player> place|use|look <x> <y> <z>}; {@code <player> leave}.
 */
public class Main {
    public final MinecraftServer server;
    /**
     * One world only, where a Minecraft server keeps one per dimension.
     */
    public final class_1937 world = new class_1937();
    public final Map<String, class_3222> players = new HashMap<>();
    public final class_2168 console;
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public Main(String... ops) throws Exception {
        server = new MinecraftServer(new class_3324(ops));
        console = new class_2168(null, server);
        FabricLoader.getInstance().initializeMods();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
    }

    public static void main(String[] args) throws Exception {
        // The mod's log goes to standard output beside the messages, also under mvn -q (which sets the level to errors).
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        Main main = new Main(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                main.type(line);
            } catch (RuntimeException e) {
                System.out.println("Can't read '" + line + "': " + e);
            }
        }
    }

    /** A player joins on its first line. */
    public class_3222 player(String name) {
        // Joining fires no connection event here, unlike Fabric API, whose INIT and JOIN events
        // fire as a player connects.
        return players.computeIfAbsent(name, class_3222::new);
    }

    /** Trailing spaces are kept: "tab /signedit " completes the word after the space. */
    public void type(String line) {
        line = line.stripLeading();
        if (line.isBlank()) return;
        if (line.startsWith("/")) {
            command(console, line.substring(1));
            return;
        }
        String[] words = line.split(" +");
        String name = words[0];
        String action = line.substring(name.length()).stripLeading();
        class_3222 player = player(name);
        class_2168 source = new class_2168(player, server);
        if (action.startsWith("/")) {
            command(source, action.substring(1));
        } else if (action.startsWith("tab /")) {
            try {
                System.out.println("[" + name + " suggestions] " + String.join(", ", dispatcher.complete(action.substring(5), source)));
            } catch (CommandSyntaxException e) {
                source.method_9213(class_2561.method_43470(e.getMessage()));
            }
        } else if (action.strip().equals("leave")) {
            ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(players.remove(name)), server);
        } else {
            class_2338 pos = new class_2338(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
            switch (words[1]) {
                case "place" -> world.blockEntities.put(pos, new class_2625());
                // Only the Fabric callback runs; unlike Minecraft, a PASS result doesn't go on to
                // the block's own use.
                case "use" -> System.out.println("[" + name + " use] "
                        + UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, new class_3965(pos)));
                case "look" -> {
                    class_2586 block = world.method_8321(pos);
                    System.out.println("[" + name + " look] " + (block instanceof class_2625 sign
                            ? "front: " + sign.method_49853() + "; back: " + sign.method_49854() : "no sign there"));
                }
                default -> System.out.println("Unknown action: " + line);
            }
        }
    }

    /** Input that can't be read, or that the source may not use, gives that source "Unknown or incomplete command". */
    private void command(class_2168 source, String input) {
        try {
            dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }
}
