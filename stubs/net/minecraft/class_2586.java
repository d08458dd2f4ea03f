package net.minecraft;

/** Stand-in for a block entity. */
public class class_2586 {
    private final class_2680 state = new class_2680();
    /** Set when it was marked changed, to be saved. */
    public boolean changed;

    public void method_5431() {
        changed = true;
    }

    public class_2680 method_11010() {
        return state;
    }
}
