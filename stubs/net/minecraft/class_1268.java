package net.minecraft;

/** Stand-in for Minecraft's hand enum; the host here only clicks with the main hand. */
public enum class_1268 {
    field_5808
}
