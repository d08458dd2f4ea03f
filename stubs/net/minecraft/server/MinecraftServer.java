package net.minecraft.server;

import net.minecraft.class_3324;

/** Stand-in for the server: its player manager. */
public class MinecraftServer {
    private final class_3324 playerManager;

    public MinecraftServer(class_3324 playerManager) {
        this.playerManager = playerManager;
    }

    public class_3324 method_3760() {
        return playerManager;
    }
}
