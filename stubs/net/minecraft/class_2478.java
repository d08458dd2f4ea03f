package net.minecraft;

/**
 * Stand-in for the sign block, the target of SignBlockMixin. The sign editor that its use opens in
 * the game is not modelled, and no Mixin runtime applies the mixin here.
 */
public class class_2478 {

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }
}
