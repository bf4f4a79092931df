// Stand-in for the game's MinecraftServer.
package net.minecraft.server;

import net.minecraft.*;

public class MinecraftServer {
    public class_3218 world;
    private final class_3324 playerManager = new class_3324();

    public void method_3735() {
        world = new class_3218(this);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /**
     * The game's server has no such name-based join method.
     */
    public class_3222 join(String name) {
        class_3222 player = new class_3222(world, name);
        playerManager.add(player);
        return player;
    }
}
