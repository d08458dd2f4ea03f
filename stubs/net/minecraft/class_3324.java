package net.minecraft;

/** Stand-in for the player manager: the operators' names. */
public class class_3324 {
    private final String[] ops;

    public class_3324(String... ops) {
        this.ops = ops.clone();
    }

    public String[] method_14584() {
        return ops.clone();
    }
}
