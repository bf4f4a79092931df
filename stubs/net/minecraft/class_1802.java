// Stand-in for the game's Items.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8423 = new class_1792("Cookie");
    public static final class_1792 field_27023 = new class_1792("Bundle");
}
