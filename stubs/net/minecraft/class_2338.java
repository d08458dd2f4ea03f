package net.minecraft;

/** Stand-in for a block position. */
public record class_2338(int x, int y, int z) {

    public String method_23854() {
        return x + ", " + y + ", " + z;
    }
}
