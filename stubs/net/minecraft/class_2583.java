package net.minecraft;

/** Stand-in for a text style, immutable; a null part is unset. */
public record class_2583(class_2558 click, class_2568 hover, Integer color, Boolean underline, Boolean italic) {

    /** The empty style. */
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null);

    public class_2583 method_10958(class_2558 click) {
        return new class_2583(click, hover, color, underline, italic);
    }

    public class_2583 method_10949(class_2568 hover) {
        return new class_2583(click, hover, color, underline, italic);
    }

    /** Sets a formatting code's colour; a code that is no colour leaves none. */
    public class_2583 method_10977(class_124 code) {
        return new class_2583(click, hover, code.rgb, underline, italic);
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(click, hover, rgb, underline, italic);
    }

    public class_2583 method_30938(Boolean underline) {
        return new class_2583(click, hover, color, underline, italic);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(click, hover, color, underline, italic);
    }

    /** The click event, or null. */
    public class_2558 method_10970() {
        return click;
    }

    /** This style, with base's parts where this one leaves them unset. */
    class_2583 over(class_2583 base) {
        return new class_2583(click != null ? click : base.click, hover != null ? hover : base.hover,
                color != null ? color : base.color, underline != null ? underline : base.underline,
                italic != null ? italic : base.italic);
    }
}
