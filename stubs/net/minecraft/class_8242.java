package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Stand-in for the text of one sign side: 4 lines, immutable. */
public final class class_8242 {
    private final class_2561[] lines;

    public class_8242() {
        this(new class_2561[] {class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473()});
    }

    private class_8242(class_2561[] lines) {
        this.lines = lines;
    }

    /** A copy with that line replaced. */
    public class_8242 method_49857(int line, class_2561 text) {
        class_2561[] copy = lines.clone();
        copy[line] = text;
        return new class_8242(copy);
    }

    /** That line; no text is filtered here. */
    public class_2561 method_49859(int line, boolean filtered) {
        // Minecraft returns its filtered copy when filtered is true.
        return lines[line];
    }

    /** The lines as a player reads them, quoted. */
    @Override
    public String toString() {
        return Arrays.stream(lines).map(line -> "\"" + line.getString() + "\"").collect(Collectors.joining(", "));
    }
}
