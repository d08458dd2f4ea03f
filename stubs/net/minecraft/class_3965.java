package net.minecraft;

/** Stand-in for where a click hit a block: the block's position. */
public record class_3965(class_2338 method_17777) {
}
