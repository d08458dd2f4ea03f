package net.minecraft;

import java.net.URI;

/** Stand-in for a click event. */
public interface class_2558 {

    /** Opens a URL. */
    record class_10608(URI comp_3505) implements class_2558 {
    }
}
