package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for a player on the server; its UUID comes from its name, as on an offline-mode server. */
public class class_3222 extends class_1657 {

    public class_3222(String name) {
        super(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    /** Sends a chat message. */
    public void method_64398(class_2561 text) {
        receive("chat", text);
    }
}
