package net.minecraft;

/** Stand-in for a hover event. */
public interface class_2568 {

    /** Shows a text. */
    record class_10613(class_2561 text) implements class_2568 {
    }
}
