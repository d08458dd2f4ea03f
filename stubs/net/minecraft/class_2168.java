package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

/** Stand-in for who runs a command: a player, or the console when the player is null. */
public class class_2168 {
    private final class_3222 player;
    private final MinecraftServer server;
    /** What reached the console through this source. */
    public final List<String> consoleReceived = new ArrayList<>();

    public class_2168(class_3222 player, MinecraftServer server) {
        this.player = player;
        this.server = server;
    }

    /** The player, or throws when the source is none. */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /** Sends an error. */
    public void method_9213(class_2561 text) {
        // Keeps the text as given; Minecraft sends errors in red.
        send("error", text);
    }

    /** Sends feedback; toOps is not used here, where no other operator watches. */
    public void method_9226(Supplier<class_2561> text, boolean toOps) {
        send("chat", text.get());
    }

    /** The entity, null for the console. */
    public class_1297 method_9228() {
        return player;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    private void send(String kind, class_2561 text) {
        if (player != null) {
            player.receive(kind, text);
        } else {
            consoleReceived.add(text.getString());
            System.out.println("[console] " + text.getString().replaceAll("§.", ""));
        }
    }
}
