// Stand-in for the game's ActionResult.
package net.minecraft;

public enum class_1269 {
    SUCCESS, CONSUME, PASS;

    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? SUCCESS : CONSUME;
    }
}
