package com.example.clickablesign.mixin;

import com.example.clickablesign.ClickableSignMod;
import com.example.clickablesign.SignEditManager;

import java.net.URI;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2478;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5250;
import net.minecraft.class_8242;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2478.class)
public abstract class SignBlockMixin {

    /**
     * Injects at the HEAD of the sign block's use handler so we run before the
     * vanilla sign-open logic. Returning SUCCESS cancels the default behaviour.
     */
    @Inject(method = "method_55766", at = @At("HEAD"), cancellable = true)
    private void onSignUse(class_2680 state, class_1937 level, class_2338 pos,
                           class_1657 player, class_3965 hit,
                           CallbackInfoReturnable<class_1269> cir) {
        // Client-side calls return early so the vanilla result stands there and all handling
        // happens once, on the server.
        if (level.method_8608()) return;
        if (!(player instanceof class_3222 serverPlayer)) return;

        class_2586 be = level.method_8321(pos);
        if (!(be instanceof class_2625 sign)) return;

        /* ── Admin pending-edit flow ──────────────────────────────── */
        if (SignEditManager.hasPending(serverPlayer)) {
            // The pending entry is removed before it is applied, so one admin click applies it to
            // exactly one sign.
            SignEditManager.PendingEdit edit =
                    SignEditManager.consumePending(serverPlayer);
            applyEdit(sign, level, pos, edit, serverPlayer);
            cir.setReturnValue(class_1269.field_5812);
            return;
        }

        /* ── Regular player: scan both sides for a hidden URL ─────── */
        String url = findHiddenUrl(sign.method_49853());
        // The front side wins; the back is only checked when the front has no URL on any line.
        if (url == null) url = findHiddenUrl(sign.method_49854());

        // Only an open-URL click event short-circuits vanilla; signs with other or no click events
        // keep their normal behaviour.
        if (url != null) {
            sendClickableUrl(serverPlayer, url);
            cir.setReturnValue(class_1269.field_5812);
        }
        /* If no URL found, fall through to vanilla. */
    }

    /* ── Helpers ───────────────────────────────────────────────────── */

    /**
     * Write the pending-edit payload onto the front of the sign.
     * <p>
     * The text is placed on line index 1 (second row), leaving the top and
     * bottom lines blank.
     * <p>
     * Text longer than 15 characters is split onto lines 1–2; at most
     * 30 characters are kept.
     */
    private static void applyEdit(class_2625 sign, class_1937 level,
                                  class_2338 pos,
                                  SignEditManager.PendingEdit edit,
                                  class_3222 admin) {
        String displayText = edit.displayText();
        String url         = edit.url();

        /* Build the ClickEvent — hides the real URL from the player */
        class_2583 hiddenUrlStyle = class_2583.field_24360
                .method_10958(new class_2558.class_10608(URI.create(url)));
        // A null colour leaves the sign's default text colour; only the click event is guaranteed
        // on the payload lines.
        if (edit.color() != null) {
            hiddenUrlStyle = hiddenUrlStyle.method_10977(edit.color());
        }

        /* Lay text out: line 0 = blank, line 1 = first 15 chars,
                         line 2 = next 15 chars, line 3 = blank */
        class_2561[] lines = {
            class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473()
        };

        // A 40-character text becomes line 1 = chars 0–14, line 2 = chars 15–29, the last 10 are
        // discarded without notice to the admin.
        if (displayText.length() <= 15) {
            lines[1] = class_2561.method_43470(displayText).method_27696(hiddenUrlStyle);
        } else {
            // Split into at most 2 lines of 15 characters
            String first  = truncate(displayText, 0, 15);
            // Indices 15–29 go to line 2; anything past 30 characters is dropped.
            String second = truncate(displayText, 15, 30);
            lines[1] = class_2561.method_43470(first).method_27696(hiddenUrlStyle);
            lines[2] = class_2561.method_43470(second).method_27696(hiddenUrlStyle);
        }

        // Starts from the existing front text so its other properties survive; only the four
        // messages are replaced, and the back side is untouched.
        class_8242 newText = sign.method_49853()
                .method_49857(0, lines[0])
                .method_49857(1, lines[1])
                .method_49857(2, lines[2])
                .method_49857(3, lines[3]);

        sign.method_49840(newText, /* front= */ true);
        // Waxing blocks normal in-game editing, so the payload cannot be overwritten by the sign
        // editor afterwards.
        sign.method_49849(true);   // auto-wax

        // Marks the block entity dirty so the edit is saved, then sends a block update with the
        // unchanged state so clients redraw the new text.
        sign.method_5431();
        level.method_8413(pos, sign.method_11010(), sign.method_11010(), 3);

        admin.method_64398(
                class_2561.method_43470("§aSign updated!\n§7Text: §f" + displayText
                        + "\n§7URL (hidden): §f" + url));
        ClickableSignMod.LOGGER.info("Admin '{}' edited sign at {} — text='{}' url='{}'",
                admin.method_5477().getString(), pos.method_23854(), displayText, url);
    }

    /**
     * Walk all 4 lines of a {@link class_8242} looking for any {@link class_2558.class_10608}.
     *
     * @return The URL string, or {@code null} when none is found.
     */
    private static String findHiddenUrl(class_8242 text) {
        for (int i = 0; i < 4; i++) {
            class_2561 line = text.method_49859(i, false);
            // Only the style on the line's root component is checked; a click event on a sibling
            // component is not found.
            class_2558 ce = line.method_10866().method_10970();
            if (ce instanceof class_2558.class_10608 openUrl) {
                return openUrl.comp_3505().toString();
            }
        }
        return null;
    }

    private static String truncate(String s, int from, int to) {
        // Guards substring against a start past the end, which would throw.
        if (from >= s.length()) return "";
        return s.substring(from, Math.min(to, s.length()));
    }

    /**
     * Sends the hidden URL to {@code player} as a single chat
     * component.  Hovering shows the real URL; one click opens it.
     */
    private static void sendClickableUrl(class_3222 player, String url) {
        class_5250 prefix = class_2561.method_43470("[Sign URL] ")
                .method_27694(style -> style.method_36139(0xFFAA00));   // gold

        class_5250 link = class_2561.method_43470(url)
                .method_27696(class_2583.field_24360
                        .method_36139(0x55FFFF)   // aqua
                        .method_30938(true)
                        .method_10958(new class_2558.class_10608(URI.create(url)))
                        .method_10949(new class_2568.class_10613(
                                class_2561.method_43470("Click to open: " + url))));

        class_5250 hint = class_2561.method_43470("\n§7(Click the link above to open it in your browser)")
                .method_27694(style -> style.method_10978(true));

        player.method_64398(class_2561.method_43473().method_10852(prefix).method_10852(link).method_10852(hint));
        ClickableSignMod.LOGGER.info("Sent URL '{}' to player '{}'",
                url, player.method_5477().getString());
    }
}
