// Stand-in for the game's TrackedDataHandlerRegistry.
package net.minecraft;

import java.util.*;

public class class_2943 {
    /**
     * Both handlers are empty objects here, without the game's read, write and copy logic.
     */
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>();
    public static final class_2941<Boolean> field_13323 = new class_2941<>();
}
