// Stand-in for the game's PlayerManager: the players online.
package net.minecraft;

import java.util.*;

public class class_3324 extends ArrayList<class_3222> {
    public class_3222 method_14566(String name) {
        // Matches case-sensitively, unlike the game's lookup, which ignores case.
        return stream().filter(player -> player.name.equals(name)).findFirst().orElse(null);
    }

    public class_3222 method_14602(UUID uuid) {
        return stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }
}
