// Stand-in for the game's EntityNavigation: each tick takes its mob half the way to the target.
package net.minecraft;

public class class_1408 {
    private final class_1297 mob;
    private class_1297 target;

    public class_1408(class_1297 mob) {
        this.mob = mob;
    }

    /**
     * Speed is ignored here.
     */
    public void method_6335(class_1297 target, double speed) {
        this.target = target;
    }

    void tick() {
        if (target != null) {
            mob.x += (target.x - mob.x) / 2;
        }
    }
}
