package com.example.clickablesign;

import java.net.URI;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SignCommand {

    /**
     * Uses the same method_543 filter as the check in the color branch, so every suggested name is
     * one that check accepts.
     */
    private static final SuggestionProvider<class_2168> COLOR_SUGGESTIONS =
        (ctx, builder) -> class_2172.method_9264(
            java.util.Arrays.stream(class_124.values())
                    .filter(class_124::method_543)
                    .map(f -> f.method_537()),
            builder);

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // displayText uses StringArgumentType.string(), so text with spaces must be quoted.
            // url is greedyString and takes the rest of the line, spaces included.
            dispatcher.register(class_2170.method_9247("signedit")
                    .requires(SignCommand::isOp)
                    .then(class_2170.method_9244("displayText", StringArgumentType.string())
                            .then(class_2170.method_9244("url", StringArgumentType.greedyString())
                                    .executes(ctx -> execute(ctx, null)))
                    )
                    .then(class_2170.method_9247("color")
                            .then(class_2170.method_9244("color", StringArgumentType.word())
                                    .suggests(COLOR_SUGGESTIONS)
                                    .then(class_2170.method_9244("displayText", StringArgumentType.string())
                                            .then(class_2170.method_9244("url", StringArgumentType.greedyString())
                                                    .executes(ctx -> {
                                                        String colorName = StringArgumentType.getString(ctx, "color");
                                                        // The name is lowercased before lookup, so "RED" and
                                                        // "Red" work too. An unknown name gives null and
                                                        // stops with 0 before anything is queued.
                                                        class_124 color = class_124.method_533(colorName.toLowerCase());
                                                        if (color == null || !color.method_543()) {
                                                            ctx.getSource().method_9213(
                                                                    class_2561.method_43470("§cUnknown color '" + colorName + "'. Try white, red, blue, green, yellow, etc."));
                                                            return 0;
                                                        }
                                                        return execute(ctx, color);
                                                    })))
                            )
                    )
                    .then(class_2170.method_9247("cancel")
                            .executes(SignCommand::cancel))
            );
        });
    }

    /**
     * Compares the player's name against the array from method_14584 with List.contains, which is
     * an exact, case-sensitive match. Any source whose method_9228 is not a class_3222 passes,
     * null included.
     */
    private static boolean isOp(class_2168 source) {
        if (source.method_9228() instanceof class_3222 player) {
            String[] ops = source.method_9211().method_3760().method_14584();
            String playerName = player.method_5820();
            return java.util.Arrays.asList(ops).contains(playerName);
        }
        // Console/command blocks are treated as ops on the server.
        return true;
    }

    private static int execute(CommandContext<class_2168> ctx, class_124 color) {
        class_2168 source = ctx.getSource();

        class_3222 player;
        // A non-player source gets past isOp. If method_9207 throws here, the player-only message
        // is sent and 0 is returned.
        try {
            player = source.method_9207();
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("This command can only be run by a player."));
            return 0;
        }

        String displayText = StringArgumentType.getString(ctx, "displayText");
        String url = StringArgumentType.getString(ctx, "url");

        // Basic protocol validation — only http/https for safety
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("www.")) {
            // Returns before anything is queued, so a bad URL leaves any earlier pending edit in
            // place.
            source.method_9213(class_2561.method_43470("§cInvalid URL. Must start with http://, https://, or www."));
            return 0;
        }

        // If user omitted protocol but started with www., prepend https://
        if (url.startsWith("www.")) {
            url = "https://" + url;
        }

        // The URL must also parse, or the click event could not be built when the sign is clicked.
        try {
            // Checks syntax only. greedyString lets spaces into the URL, and a space makes
            // URI.create throw IllegalArgumentException.
            URI.create(url);
        } catch (IllegalArgumentException e) {
            source.method_9213(class_2561.method_43470("§cInvalid URL: " + e.getMessage()));
            return 0;
        }

        // Make effectively final for lambda
        final String finalUrl = url;
        // Used only in the confirmation message and the log line.
        final String colorLabel = color == null ? "white (default)" : color.method_537();

        // A put into the map, so a second /signedit replaces the earlier queued edit instead of
        // stacking.
        SignEditManager.setPending(player, displayText, finalUrl, color);

        source.method_9226(() -> class_2561.method_43470(
                "§aReady! Now right-click the sign you want to edit.\n" +
                "§7Display text: §f" + displayText + "\n" +
                "§7Color: §f" + colorLabel + "\n" +
                "§7URL (hidden): §f" + finalUrl + "\n" +
                "§7Run §f/signedit cancel §7to abort."), false);

        ClickableSignMod.LOGGER.info("Admin '{}' queued sign edit: text='{}' color='{}' url='{}'",
                player.method_5477().getString(), displayText, colorLabel, finalUrl);
        // Returns 1 only here; every rejection above returns 0.
        return 1;
    }

    private static int cancel(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();

        class_3222 player;
        try {
            player = source.method_9207();
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("This command can only be run by a player."));
            return 0;
        }

        // The check only chooses the message. Both branches return 1, even when nothing was
        // pending.
        if (SignEditManager.hasPending(player)) {
            SignEditManager.cancelPending(player);
            source.method_9226(() -> class_2561.method_43470("§7Sign edit cancelled."), false);
        } else {
            source.method_9213(class_2561.method_43470("You have no pending sign edit to cancel."));
        }
        return 1;
    }
}
