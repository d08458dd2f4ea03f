package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Stand-in for a player: keeps every message that reaches it, with its kind, and prints it. */
public class class_1657 extends class_1297 {
    /** Each message received, in order: kind ("chat", "action bar" or "error") and text. */
    public final List<Map.Entry<String, class_2561>> received = new ArrayList<>();

    public class_1657(String name, UUID uuid) {
        super(name, uuid);
    }

    /** Sends a message; overlay true puts it on the action bar above the hotbar. */
    public void method_7353(class_2561 text, boolean overlay) {
        receive(overlay ? "action bar" : "chat", text);
    }

    public void receive(String kind, class_2561 text) {
        received.add(Map.entry(kind, text));
        System.out.println("[" + method_5820() + " " + kind + "] " + text.getString().replaceAll("§.", ""));
    }
}
