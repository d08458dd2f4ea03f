package net.minecraft;

/** Stand-in for Minecraft's text formatting codes: 16 colours (with their RGB), 5 styles and reset. */
public enum class_124 {
    BLACK(0x000000), DARK_BLUE(0x0000AA), DARK_GREEN(0x00AA00), DARK_AQUA(0x00AAAA),
    DARK_RED(0xAA0000), DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00), GRAY(0xAAAAAA),
    DARK_GRAY(0x555555), BLUE(0x5555FF), GREEN(0x55FF55), AQUA(0x55FFFF),
    RED(0xFF5555), LIGHT_PURPLE(0xFF55FF), YELLOW(0xFFFF55), WHITE(0xFFFFFF),
    OBFUSCATED(null), BOLD(null), STRIKETHROUGH(null), UNDERLINE(null), ITALIC(null), RESET(null);

    /** The colour's RGB value, null for a style or reset. */
    public final Integer rgb;

    class_124(Integer rgb) {
        this.rgb = rgb;
    }

    /** Is it a colour. */
    public boolean method_543() {
        return rgb != null;
    }

    /** Its lower-case name. */
    public String method_537() {
        return name().toLowerCase();
    }

    /** The code of that name, or null. */
    public static class_124 method_533(String name) {
        for (class_124 code : values()) {
            // Exact lower-case names only; Minecraft's lookup ignores case and characters other
            // than letters.
            if (code.method_537().equals(name)) return code;
        }
        return null;
    }
}
