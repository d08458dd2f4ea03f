package net.minecraft;

/** Stand-in for a text component. */
public interface class_2561 {

    /** Literal text. */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** Empty text. */
    static class_5250 method_43473() {
        return new class_5250("");
    }

    /** Its style. */
    class_2583 method_10866();

    /** The plain string of it and all its siblings. */
    String getString();
}
