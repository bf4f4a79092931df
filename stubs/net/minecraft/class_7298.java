// Stand-in for the game's AllayEntity.
package net.minecraft;

public class class_7298 extends class_1297 {
    private final class_1408 navigation = new class_1408(this);

    public class_7298(class_1937 world) {
        super(world);
    }

    @Override
    protected void method_5693() {
    }

    /**
     * Always PASS, whereas the game's allay takes and gives items here.
     */
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.PASS;
    }

    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }

    public void method_5773() {
        navigation.tick();
    }

    public class_1408 method_5942() {
        return navigation;
    }
}
