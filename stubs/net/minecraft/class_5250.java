package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/** Stand-in for a mutable text component: its string, style and siblings. */
public class class_5250 implements class_2561 {
    private final String text;
    private class_2583 style = class_2583.field_24360;
    /** The texts appended to this one, in order. */
    public final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public String getString() {
        StringBuilder all = new StringBuilder(text);
        siblings.forEach(sibling -> all.append(sibling.getString()));
        return all.toString();
    }

    /** Applies a style; what it leaves unset keeps this text's own. */
    public class_5250 method_27696(class_2583 applied) {
        style = applied.over(style);
        return this;
    }

    /** Restyles. */
    public class_5250 method_27694(UnaryOperator<class_2583> restyle) {
        style = restyle.apply(style);
        return this;
    }

    /** Appends a sibling. */
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }
}
