package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a world on the server side: its block entities by position. */
public class class_1937 {
    public final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    /** Is this the client side. */
    public boolean method_8608() {
        // Always false here; Minecraft gives true for a client world.
        return false;
    }

    /** The block entity there, or null. */
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Sends the block's change to clients; no client is connected to the stand-in, so there is none to tell. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }
}
