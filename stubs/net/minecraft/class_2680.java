package net.minecraft;

/** Stand-in for a block state; the mod only hands it on. */
public class class_2680 {
}
