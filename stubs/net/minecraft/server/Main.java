// Stand-in for the game's server main: an example session.
package net.minecraft.server;

import net.minecraft.*;

public class Main {
    /**
     * Ignores args and runs a fixed script, unlike the game's server main, which parses options.
     */
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        server.method_3735();
        class_3222 alice = server.join("alice");
        server.join("bob");
        class_7298 allay = new class_7298(server.world);
        allay.x = 10;
        alice.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8423, 64, null));
        while (!server.world.events.contains((byte) 7)) {
            allay.method_5992(alice, class_1268.field_5808);
            System.out.println("alice gives a cookie: " + server.world.events);
        }
        alice.method_6122(class_1268.field_5808, new class_1799(class_1802.field_27023, 1, "bob"));
        allay.method_5992(alice, class_1268.field_5808);
        while (!allay.method_5998(class_1268.field_5808).method_7960()) {
            allay.method_5773();
        }
        System.out.println("alice is told " + alice.chat + "; bob at x=0, allay at x=" + allay.x + ": " + server.world.events);
        class_2487 nbt = new class_2487();
        allay.method_5652(nbt);
        new class_7298(server.world).method_5749(nbt);
        System.out.println("saved " + nbt + " and loaded it into a new allay");
    }
}
