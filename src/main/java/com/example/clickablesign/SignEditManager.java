package com.example.clickablesign;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_3222;

/**
 * Tracks pending sign-edit operations per player.
 * When an admin runs /signedit, we store their parameters here
 * and wait for a right-click on a real sign to apply them.
 */
public class SignEditManager {

    /**
     * A null colour means the default; applyEdit then leaves the style uncoloured.
     */
    public record PendingEdit(String displayText, String url, class_124 color) {}

    /**
     * There is no synchronisation. Access is assumed to stay on the server thread, where commands
     * and block use run.
     */
    private static final Map<UUID, PendingEdit> pendingEdits = new HashMap<>();

    public static void setPending(class_3222 player, String displayText, String url, class_124 color) {
        pendingEdits.put(player.method_5667(), new PendingEdit(displayText, url, color));
    }

    public static PendingEdit getPending(class_3222 player) {
        return pendingEdits.get(player.method_5667());
    }

    public static PendingEdit consumePending(class_3222 player) {
        // This returns null when nothing is pending. Callers check hasPending first.
        return pendingEdits.remove(player.method_5667());
    }

    public static boolean hasPending(class_3222 player) {
        return pendingEdits.containsKey(player.method_5667());
    }

    public static void cancelPending(class_3222 player) {
        pendingEdits.remove(player.method_5667());
    }
}
