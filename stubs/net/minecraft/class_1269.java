package net.minecraft;

/** Stand-in for the result of an interaction. */
public enum class_1269 {
    /** Not handled, go on. */
    field_5811("PASS"),
    /** Handled, stop. */
    field_5812("SUCCESS");

    private final String label;

    class_1269(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
