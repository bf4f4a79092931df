// Stand-in for the game's World: its side and what happens in it.
package net.minecraft;

import java.util.*;

public class class_1937 {
    public final boolean field_9236;
    public final List<Object> events = new ArrayList<>();

    public class_1937(boolean isClient) {
        field_9236 = isClient;
    }

    /**
     * Records the status, and the entity is ignored.
     */
    public void method_8421(class_1297 entity, byte status) {
        events.add(status);
    }
}
