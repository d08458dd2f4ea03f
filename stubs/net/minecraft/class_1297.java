package net.minecraft;

import java.util.UUID;

/** Stand-in for an entity: a name and a UUID. */
public class class_1297 {
    private final String name;
    private final UUID uuid;

    public class_1297(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    /** The display name as text. */
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** The plain name. */
    public String method_5820() {
        return name;
    }
}
