package com.example.clickablesign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** config/clickablesign.properties as each start of the stand-in server reads it. */
class ConfigTest {
    @TempDir
    Path gameDir;

    Main start(String cooldown) throws Exception {
        // Writes into the config folder made by the first start in startReadsOrCreatesConfig.
        Files.writeString(gameDir.resolve("config/clickablesign.properties"), "cooldown-seconds=" + cooldown + "\n");
        return new Main("Admin");
    }

    /** One test, since a start with no file writes the value in force, which an earlier start in this JVM would set. */
    @Test
    void startReadsOrCreatesConfig() throws Exception {
        FabricLoader.getInstance().gameDir = gameDir;
        new Main("Admin");
        assertTrue(Files.readString(gameDir.resolve("config/clickablesign.properties")).contains("cooldown-seconds=3.0"));
        start("2.5");
        assertEquals(2500, ClickableSignConfig.getCooldownMillis());
        // 'soon' is no number, so the 2.5 s of the start before stays.
        start("soon");
        assertEquals(2500, ClickableSignConfig.getCooldownMillis());
        start("-1");
        assertEquals(0.0, ClickableSignConfig.getCooldownSeconds());

        Main server = start("0");
        for (String line : new String[] {"Steve place 0 64 0", "Admin /signedit \"Shop\" https://a.b", "Admin use 0 64 0",
                "Steve use 0 64 0", "Steve use 0 64 0"}) {
            server.type(line);
        }
        // With no cooldown, Steve's two clicks in a row both open the link.
        assertEquals(2, server.players.get("Steve").received.stream().filter(m -> m.getValue().getString().startsWith("[Sign URL]")).count());
    }
}
