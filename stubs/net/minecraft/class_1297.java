// Stand-in for the game's Entity, on one axis.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public double x;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final class_2945 dataTracker = new class_2945();
    private class_1799 mainHand = class_1799.field_8037;

    public class_1297(class_1937 world) {
        this.world = world;
        method_5693();
    }

    protected void method_5693() {
    }

    public class_2945 method_5841() {
        return dataTracker;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Squares only the x gap, whereas the game's Entity sums over x, y and z.
     */
    public double method_5858(class_1297 other) {
        return (x - other.x) * (x - other.x);
    }

    public void method_5775(class_1799 stack) {
        if (!stack.method_7960()) {
            world.events.add(stack);
        }
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.events.add(sound);
    }

    public class_1799 method_5998(class_1268 hand) {
        return mainHand;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        mainHand = stack;
    }
}
