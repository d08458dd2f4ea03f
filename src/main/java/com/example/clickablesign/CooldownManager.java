package com.example.clickablesign;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

/**
 * Tracks per-player cooldown timestamps to prevent URL pop-up spam.
 *
 * <p>A player is allowed one URL pop-up per {@link ClickableSignConfig#getCooldownMillis()}
 * period. If the cooldown is {@code 0}, no limit is applied.
 */
public class CooldownManager {

    private static final Map<UUID, Long> lastUse = new HashMap<>();

    /**
     * Tries to use the cooldown for the given player.
     *
     * @return {@code true} if the player may proceed (cooldown expired or 0),
     *         {@code false} if still on cooldown.
     */
    public static boolean tryUse(class_3222 player) {
        long cooldown = ClickableSignConfig.getCooldownMillis();
        // A zero cooldown returns before any timestamp is stored, so switching the cooldown on
        // later starts everyone fresh.
        if (cooldown <= 0) return true; // no cooldown configured

        long now = System.currentTimeMillis();
        Long last = lastUse.get(player.method_5667());

        // Wall-clock time is used, so a system clock change can lengthen or shorten the wait.
        if (last != null && (now - last) < cooldown) {
            return false;
        }

        // The timestamp is updated only on success. Blocked attempts do not extend the wait.
        lastUse.put(player.method_5667(), now);
        return true;
    }

    /**
     * Returns the number of seconds remaining on the player's cooldown,
     * or 0 if the cooldown has expired or is disabled.
     */
    public static long secondsRemaining(class_3222 player) {
        long cooldown = ClickableSignConfig.getCooldownMillis();
        if (cooldown <= 0) return 0;

        Long last = lastUse.get(player.method_5667());
        if (last == null) return 0;

        long elapsed = System.currentTimeMillis() - last;
        long remaining = cooldown - elapsed;
        // Rounding is up so the message never shows 0s while still blocked, e.g. 1200 ms left
        // gives 2.
        return remaining <= 0 ? 0 : (remaining + 999) / 1000; // round up
    }

    /** Removes tracking for a player (on disconnect). */
    public static void clear(class_3222 player) {
        lastUse.remove(player.method_5667());
    }
}
