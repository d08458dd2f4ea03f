package com.example.clickablesign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2625;
import net.minecraft.class_3965;
import net.minecraft.class_5250;
import net.minecraft.class_8242;
import net.minecraft.server.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod as the stand-in server starts it, with Admin an operator and Steve not, and a cooldown of 2.5 s. */
class ClickableSignTest {
    static final class_2338 SIGN = new class_2338(0, 64, 0);
    static final String SHOP = "Admin /signedit \"Visit our shop today\" www.example.com/shop";

    @TempDir
    static Path gameDir;
    static Main server;

    @BeforeAll
    static void start() throws Exception {
        // The game directory must point at the temp folder before the server starts, since the
        // config is read on start.
        FabricLoader.getInstance().gameDir = gameDir;
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/clickablesign.properties"), "cooldown-seconds=2.5\n");
        server = new Main("Admin");
    }

    @AfterEach
    void reset() {
        // Copies the names first, as each leave may take a player out of the map being looped
        // over.
        List.copyOf(server.players.keySet()).forEach(name -> server.type(name + " leave"));
        server.world.blockEntities.clear();
    }

    static class_2625 placeSign() {
        server.type("Steve place 0 64 0");
        return (class_2625) server.world.method_8321(SIGN);
    }

    static class_1269 use(String player, class_2338 pos) {
        // Fires every registered listener as the host would for a main-hand click on pos; the
        // first result other than PASS is returned, else PASS.
        return UseBlockCallback.EVENT.invoker().interact(server.player(player), server.world, class_1268.field_5808, new class_3965(pos));
    }

    /** What the player was told, a "kind: text" line each. */
    static String told(String player) {
        return server.player(player).received.stream().map(m -> m.getKey() + ": " + m.getValue().getString())
                .collect(Collectors.joining("\n"));
    }

    static String url(class_2561 text) {
        // Reads the URI of the text's open-URL click event; a missing or other click event makes
        // the test fail with an exception.
        return ((class_2558.class_10608) text.method_10866().method_10970()).comp_3505().toString();
    }

    @Test
    void operatorQueuesAndAppliesEdit() {
        class_2625 sign = placeSign();
        server.type(SHOP);
        assertEquals(class_1269.field_5812, use("Admin", SIGN));
        assertEquals("\"\", \"Visit our shop \", \"today\", \"\"", sign.method_49853().toString());
        assertEquals("https://www.example.com/shop", url(sign.method_49853().method_49859(1, false)));
        assertEquals("https://www.example.com/shop", url(sign.method_49853().method_49859(2, false)));
        assertTrue(sign.waxed);
        assertTrue(told("Admin").contains("chat: §aSign updated!"));
    }

    @Test
    void onlyOperatorsQueueValidUrls() {
        class_2625 sign = placeSign();
        // Steve is no operator, so the command is hidden from him and the dispatcher finds no such
        // command.
        server.type("Steve /signedit \"x\" https://a.b");
        assertTrue(told("Steve").contains("error: Unknown or incomplete command"));
        server.type("/signedit \"x\" https://a.b");
        assertEquals(List.of("This command can only be run by a player."), server.console.consoleReceived);
        server.type("Admin /signedit \"x\" ftp://a.b");
        assertTrue(told("Admin").contains("Invalid URL"));
        // A link with a space queues nothing either, so both clicks below pass and the sign stays
        // unwaxed.
        server.type("Admin /signedit \"x\" https://a.b/my shop");
        assertEquals(class_1269.field_5811, use("Steve", SIGN));
        assertEquals(class_1269.field_5811, use("Admin", SIGN));
        assertFalse(sign.waxed);
    }

    @Test
    void clickOnOtherBlockKeepsQueuedEdit() {
        class_2625 sign = placeSign();
        server.type(SHOP);
        // No block entity is at 5 64 5, so the click passes and the queued edit waits for the
        // sign.
        assertEquals(class_1269.field_5811, use("Admin", new class_2338(5, 64, 5)));
        assertEquals(class_1269.field_5812, use("Admin", SIGN));
        assertTrue(sign.waxed);
    }

    @Test
    void playerClickOpensLink() {
        placeSign();
        server.type(SHOP);
        use("Admin", SIGN);
        assertEquals(class_1269.field_5812, use("Steve", SIGN));
        Map.Entry<String, class_2561> message = server.player("Steve").received.get(0);
        assertEquals("chat", message.getKey());
        // The link is the message's second part, with the click URL and a hover.
        class_2561 link = ((class_5250) message.getValue()).siblings.get(1);
        assertEquals("https://www.example.com/shop", url(link));
        assertNotNull(link.method_10866().hover());
    }

    @Test
    void backUrlIsFoundWhenFrontHasNone() {
        class_2625 sign = placeSign();
        class_2583 back = class_2583.field_24360.method_10958(new class_2558.class_10608(URI.create("https://back.example")));
        sign.method_49840(new class_8242().method_49857(3, class_2561.method_43470("back").method_27696(back)), false);
        use("Steve", SIGN);
        assertTrue(told("Steve").contains("https://back.example"));
        // Leaving drops Steve's cooldown from the click above, so his next click within 2.5 s
        // still opens a link.
        server.type("Steve leave");
        server.type(SHOP);
        use("Admin", SIGN);
        use("Steve", SIGN);
        assertTrue(told("Steve").contains("https://www.example.com/shop"));
    }

    @Test
    void colourIsAppliedAndChecked() throws Exception {
        class_2625 sign = placeSign();
        server.type("Admin /signedit color RED \"Hi\" https://a.b");
        use("Admin", SIGN);
        assertEquals(class_124.RED.rgb, sign.method_49853().method_49859(1, false).method_10866().color());
        server.type("Admin /signedit color bold \"Hi\" https://c.d");
        // bold is a formatting code but no colour, so it is refused and no edit stays queued.
        assertTrue(told("Admin").contains("Unknown color 'bold'"));
        assertFalse(SignEditManager.hasPending(server.player("Admin")));
        // Of the codes starting with r, red and reset, only red is a colour, so it alone is
        // offered.
        assertEquals(List.of("red"), server.dispatcher.complete("signedit color r", new class_2168(server.player("Admin"), server.server)));
    }

    @Test
    void cancelDropsQueuedEdit() {
        class_2625 sign = placeSign();
        server.type(SHOP);
        server.type("Admin /signedit cancel");
        assertTrue(told("Admin").contains("Sign edit cancelled."));
        assertEquals(class_1269.field_5811, use("Admin", SIGN));
        assertFalse(sign.waxed);
        server.type("Admin /signedit cancel");
        assertTrue(told("Admin").contains("error: You have no pending sign edit to cancel."));
    }

    @Test
    void secondClickWithinCooldownIsRefused() {
        placeSign();
        server.type(SHOP);
        use("Admin", SIGN);
        use("Steve", SIGN);
        // The refused click still returns SUCCESS but adds only one action-bar message.
        assertEquals(class_1269.field_5812, use("Steve", SIGN));
        List<Map.Entry<String, class_2561>> received = server.player("Steve").received;
        assertEquals(2, received.size());
        assertEquals("action bar", received.get(1).getKey());
        // About 2.5 s of the cooldown remain, shown as 3s.
        assertEquals("§ePlease wait 3s before opening another link.", received.get(1).getValue().getString());
    }

    @Test
    void leavingDropsQueuedEditAndCooldown() {
        class_2625 sign = placeSign();
        server.type(SHOP);
        use("Admin", SIGN);
        use("Steve", SIGN);
        server.type("Steve leave");
        // Leaving cleared the cooldown, so this click at once opens the link again.
        use("Steve", SIGN);
        assertTrue(told("Steve").contains("[Sign URL]"));
        server.type("Admin /signedit \"Other\" https://other.example");
        server.type("Admin leave");
        // Admin's leave dropped the queued 'Other' edit, so this click changes nothing.
        use("Admin", SIGN);
        assertFalse(sign.method_49853().toString().contains("Other"));
    }
}
