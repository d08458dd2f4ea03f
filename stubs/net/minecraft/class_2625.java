package net.minecraft;

/** Stand-in for a sign's block entity: both sides and the waxed flag. */
public class class_2625 extends class_2586 {
    private class_8242 front = new class_8242();
    private class_8242 back = new class_8242();
    /** A waxed sign can't be edited by players. */
    public boolean waxed;

    public class_8242 method_49853() {
        return front;
    }

    public class_8242 method_49854() {
        return back;
    }

    public void method_49840(class_8242 text, boolean isFront) {
        // Unlike Minecraft's, updates no listeners.
        if (isFront) front = text;
        else back = text;
    }

    public void method_49849(boolean waxed) {
        this.waxed = waxed;
    }
}
