package net.minecraft;

/** Stand-in for a block entity. */
public class class_2586 {
    private final class_2680 state = new class_2680();

    /** Marks it changed, to be saved; the stand-in world saves nothing. */
    public void method_5431() {
    }

    public class_2680 method_11010() {
        return state;
    }
}
