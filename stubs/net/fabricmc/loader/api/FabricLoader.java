package net.fabricmc.loader.api;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;

/** Stand-in for Fabric Loader: the game directory, and the start of the mods named by each fabric.mod.json. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** The game directory: the working directory, as on a real server; a test may point it elsewhere. */
    public Path gameDir = Path.of("");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The game directory's config/ folder. */
    public Path getConfigDir() {
        return gameDir.resolve("config").toAbsolutePath();
    }

    /** Creates each class of the main entrypoints of every fabric.mod.json on the classpath and calls onInitialize(). */
    public void initializeMods() throws Exception {
        for (URL modJson : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader in = new InputStreamReader(modJson.openStream(), StandardCharsets.UTF_8)) {
                // Needs entrypoints.main of class-name strings; Fabric Loader also takes object
                // entries and mods with none.
                for (JsonElement entrypoint : JsonParser.parseReader(in).getAsJsonObject()
                        .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
                }
            }
        }
    }
}
