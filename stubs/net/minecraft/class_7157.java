package net.minecraft;

/** Stand-in for the registry access handed to command registration; the mod doesn't use it. */
public class class_7157 {
}
