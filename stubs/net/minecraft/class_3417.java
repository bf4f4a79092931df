// Stand-in for the game's SoundEvents.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_38370 = new class_3414("entity.allay.item_given");
    public static final class_3414 field_38923 = new class_3414("entity.allay.item_thrown");
}
