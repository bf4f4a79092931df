// Stand-in for the game's PlayerEntity.
package net.minecraft;

import java.util.*;

public class class_1657 extends class_1297 {
    final String name;
    public final List<String> chat = new ArrayList<>();
    private final class_5819 random = new class_5819();

    public class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
    }

    public class_5819 method_6051() {
        return random;
    }

    /**
     * Overlay is ignored, and the text is only recorded in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        chat.add(message.getString());
    }
}
