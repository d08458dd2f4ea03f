/*
 * Sets the mod up at startup and then handles sign clicks on the server. It loads the config,
 * registers the /signedit command, drops per-player state when a player disconnects, and hooks
 * block use. A main-hand use of a class_2625 block entity by a class_3222 first checks
 * SignEditManager. If an edit is queued there, it is consumed and written into the sign as lines
 * carrying a hidden open-URL click event. If not, the sign text is searched for such an event, and
 * the URL is sent as a clickable chat message once CooldownManager allows it.
 */
package com.example.clickablesign;

import java.net.URI;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5250;
import net.minecraft.class_8242;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClickableSignMod implements ModInitializer {

    public static final String MOD_ID = "clickablesign";
    /**
     * Shared logger, also used by ClickableSignConfig and SignCommand.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Loaded first so the cooldown read by CooldownManager comes from disk before any player
        // can click. If the file is missing, load writes the defaults.
        ClickableSignConfig.load();

        // Register the /signedit command
        SignCommand.register();

        // Clean up per-player state on disconnect (prevents memory leak)
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Both managers key their maps by the player's UUID. Without this, entries would stay
            // after logout, and a queued edit would still apply on the next login.
            SignEditManager.cancelPending(handler.field_14140);
            CooldownManager.clear(handler.field_14140);
        });

        // Handle sign edits (right-click) and URL pop-ups (right-click)
        UseBlockCallback.EVENT.register(ClickableSignMod::onUseBlock);

        LOGGER.info("Clickable Sign URLs (server) loaded!");
    }

    /**
     * Returns field_5811 for every case it leaves alone and field_5812 once it has acted on the
     * sign.
     */
    private static class_1269 onUseBlock(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit) {
        // Only process on the server
        if (level.method_8608()) return class_1269.field_5811;

        // Only process the main hand, and only server players
        if (hand != class_1268.field_5808) return class_1269.field_5811;
        if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;

        class_2338 pos = hit.method_17777();
        class_2586 be = level.method_8321(pos);
        // A block with no block entity gives null here, which fails the instanceof check and
        // passes through.
        if (!(be instanceof class_2625 sign)) return class_1269.field_5811;

        // If admin has a pending edit, apply it
        if (SignEditManager.hasPending(serverPlayer)) {
            // Removing the entry before applying it means one queued edit changes exactly one
            // sign. Because this check comes before the URL lookup, an admin with a pending edit
            // who clicks a linked sign overwrites it instead of opening it.
            SignEditManager.PendingEdit edit = SignEditManager.consumePending(serverPlayer);
            applyEdit(sign, level, pos, edit, serverPlayer);
            return class_1269.field_5812;
        }

        // Otherwise, check if the sign has a hidden URL click event and pop it
        String url = findHiddenUrl(sign.method_49853());
        if (url == null) {
            // The text from method_49854 is searched only when the one from method_49853 has no
            // URL. applyEdit writes through method_49853, so signs it made are found on the first
            // lookup.
            url = findHiddenUrl(sign.method_49854());
        }
        if (url != null) {
            // Cooldown check — anti-spam
            if (!CooldownManager.tryUse(serverPlayer)) {
                // tryUse does not refresh the timestamp on a blocked click. secondsRemaining
                // rounds up: with a 3000 ms cooldown and 1200 ms elapsed, 1800 remaining gives
                // (1800+999)/1000 = 2.
                long secs = CooldownManager.secondsRemaining(serverPlayer);
                serverPlayer.method_7353(
                    class_2561.method_43470("§ePlease wait " + secs + "s before opening another link."), true);
                return class_1269.field_5812;
            }
            sendClickableUrl(serverPlayer, url);
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    private static void applyEdit(class_2625 sign, class_1937 level, class_2338 pos, SignEditManager.PendingEdit edit, class_3222 admin) {
        String displayText = edit.displayText();
        String url = edit.url();

        // URI.create throws on malformed input; the command only queues URLs that parse.
        class_2583 hiddenUrlStyle = class_2583.field_24360.method_10958(new class_2558.class_10608(URI.create(url)));
        // A null color comes from the plain /signedit form, and the style then keeps only the
        // click event.
        if (edit.color() != null) {
            hiddenUrlStyle = hiddenUrlStyle.method_10977(edit.color());
        }

        // All four lines start empty, so any earlier text on that side is replaced. Only indexes 1
        // and 2 ever receive text.
        class_2561[] lines = {class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473()};

        if (displayText.length() <= 15) {
            lines[1] = class_2561.method_43470(displayText).method_27696(hiddenUrlStyle);
        } else {
            lines[1] = class_2561.method_43470(truncate(displayText, 0, 15)).method_27696(hiddenUrlStyle);
            lines[2] = class_2561.method_43470(truncate(displayText, 15, 30)).method_27696(hiddenUrlStyle);
        }

        // Each method_49857 result feeds the next call, and the final value is what gets stored.
        class_8242 newText = sign.method_49853()
                .method_49857(0, lines[0])
                .method_49857(1, lines[1])
                .method_49857(2, lines[2])
                .method_49857(3, lines[3]);

        sign.method_49840(newText, true);
        sign.method_49849(true);
        sign.method_5431();
        // The same block state is passed as both old and new, because only the block entity's data
        // changed.
        level.method_8413(pos, sign.method_11010(), sign.method_11010(), 3);

        // Echoes the full displayText, even past 30 characters, though only the first 30 were
        // placed on the sign.
        admin.method_64398(class_2561.method_43470(
                "§aSign updated!\n" +
                "§7Text: §f" + displayText + "\n" +
                "§7URL (hidden): §f" + url));
        LOGGER.info("Admin '{}' edited sign at {} — text='{}' url='{}'", admin.method_5477().getString(), pos.method_23854(), displayText, url);
    }

    private static String findHiddenUrl(class_8242 text) {
        for (int i = 0; i < 4; i++) {
            class_2561 line = text.method_49859(i, false);
            class_2558 click = line.method_10866().method_10970();
            if (click instanceof class_2558.class_10608 openUrl) {
                return openUrl.comp_3505().toString();
            }
        }
        return null;
    }

    /**
     * Gives "" when from is past the end and clamps the end index. For a 20-character string, (15,
     * 30) yields the last 5 characters.
     */
    private static String truncate(String s, int from, int to) {
        if (from >= s.length()) return "";
        return s.substring(from, Math.min(to, s.length()));
    }

    private static void sendClickableUrl(class_3222 player, String url) {
        // Orange [Sign URL] prefix
        class_5250 prefix = class_2561.method_43470("[Sign URL] ")
                .method_27694(style -> style.method_36139(0xFFAA00));

        // The link text carries the click event and a hover showing the URL. The prefix and hint
        // are styled separately, so only the URL itself is clickable.
        class_5250 link = class_2561.method_43470(url)
                .method_27696(class_2583.field_24360
                        .method_36139(0x55FFFF)   // cyan/aqua, celeste-like
                        .method_30938(true)
                        .method_10958(new class_2558.class_10608(URI.create(url)))
                        .method_10949(new class_2568.class_10613(
                                class_2561.method_43470("Click to open: " + url))));

        class_5250 hint = class_2561.method_43470("\n§7(Click the link above to open it in your browser)")
                .method_27694(style -> style.method_10978(true));

        // The empty root has no style of its own, so each appended part keeps its own colour.
        player.method_64398(class_2561.method_43473().method_10852(prefix).method_10852(link).method_10852(hint));
        LOGGER.info("Sent URL '{}' to player '{}'", url, player.method_5477().getString());
    }
}
