package com.example.clickablesign;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Loads/saves clickablesign.properties in the Fabric config directory.
 *
 * <p>Current keys:
 * <ul>
 *   <li>{@code cooldown-seconds} — minimum seconds a player must wait between
 *       URL pop-ups. Set to {@code 0} to disable the cooldown entirely.
 * </ul>
 */
public class ClickableSignConfig {

    private static final String FILE_NAME = "clickablesign.properties";
    private static final String KEY_COOLDOWN = "cooldown-seconds";

    /** Default cooldown in seconds (0 = no cooldown). */
    private static double cooldownSeconds = 3.0;

    public static double getCooldownSeconds() {
        return cooldownSeconds;
    }

    /** Returns the cooldown in milliseconds. */
    public static long getCooldownMillis() {
        // Fractional seconds are kept and truncated toward zero, e.g. 2.5 gives 2500 ms and 0.0004
        // gives 0, which disables the cooldown.
        return (long) (cooldownSeconds * 1000.0);
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    /**
     * Loads the config from disk. Creates the file with defaults if it doesn't
     * exist yet. Must be called once during server init.
     */
    public static void load() {
        Path path = configPath();
        Properties props = new Properties();

        if (Files.exists(path)) {
            try (InputStream in = Files.newInputStream(path)) {
                props.load(in);

                String cooldownStr = props.getProperty(KEY_COOLDOWN);
                if (cooldownStr != null) {
                    try {
                        // Negative values are clamped to 0, so they disable the cooldown rather
                        // than failing. On a parse error the previous value stays in effect.
                        cooldownSeconds = Math.max(0, Double.parseDouble(cooldownStr.trim()));
                    } catch (NumberFormatException e) {
                        ClickableSignMod.LOGGER.warn(
                                "Invalid {} value '{}' in {}, using default {}s",
                                KEY_COOLDOWN, cooldownStr, FILE_NAME, cooldownSeconds);
                    }
                }

                // This runs even when the key is absent, so it reports the default in that case.
                ClickableSignMod.LOGGER.info("Loaded config: cooldown = {}s", cooldownSeconds);
            } catch (IOException e) {
                // A read error leaves whatever value was already held. The file is not rewritten,
                // so a bad file is never overwritten with defaults.
                ClickableSignMod.LOGGER.error("Failed to read {}, using defaults", FILE_NAME, e);
            }
        } else {
            // File doesn't exist — write defaults so the admin sees it
            save();
            ClickableSignMod.LOGGER.info("Created default config at {}", path);
        }
    }

    /** Writes the current config values to disk. */
    public static void save() {
        Path path = configPath();
        Properties props = new Properties();

        // Only the in-memory value is written. Any other keys in an existing file would be dropped
        // by a save.
        props.setProperty(KEY_COOLDOWN, String.valueOf(cooldownSeconds));

        try {
            // This creates the config directory if it is missing, so the first save on a fresh
            // install does not fail.
            Files.createDirectories(path.getParent());
            try (OutputStream out = Files.newOutputStream(path)) {
                // The multi-line comment is written as properties comment lines, so load ignores
                // it.
                props.store(out,
                        "Clickable Sign URLs config\n" +
                        KEY_COOLDOWN + ": minimum seconds between URL pop-ups per player (0 = no cooldown)");
            }
        } catch (IOException e) {
            ClickableSignMod.LOGGER.error("Failed to write {}", FILE_NAME, e);
        }
    }
}
