/*
 * Drives an allay through a small in-memory server. Each test has a fresh server with alice and
 * bob online, puts an item in a player's hand and lets the allay handle it. It then checks the
 * result, the world's recorded events, chat and the allay's saved compound. Two tests instead
 * start the mod entrypoints through MixinClassLoader.
 */
package net.tortavik.relimes;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.List;
import net.fabricmc.loader.MixinClassLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class RelimesTest {
    final MinecraftServer server = new MinecraftServer();
    {
        // The world must exist before alice and bob join below, since join builds each player in
        // it.
        server.method_3735();
    }
    final class_3222 alice = server.join("alice");
    final class_3222 bob = server.join("bob");
    final class_1792 cookie = class_1802.field_8423;
    final class_1792 bundle = class_1802.field_27023;
    class_7298 allay = new class_7298(server.world);

    /**
     * Returns the allay's result and how many of the two items remain, so "CONSUME 1" means one
     * was taken.
     */
    String use(class_1657 player, class_1792 item, String name) {
        class_1799 stack = new class_1799(item, 2, name);
        player.method_6122(class_1268.field_5808, stack);
        return allay.method_5992(player, class_1268.field_5808) + " " + stack.count;
    }

    /**
     * This seed makes the cookie tame the allay for alice, so the bundle named bob is then
     * accepted.
     */
    String giveBobABundle() {
        alice.method_6051().setSeed(31337);
        use(alice, cookie, null);
        return use(alice, bundle, "bob");
    }

    String saved() {
        class_2487 nbt = new class_2487();
        allay.method_5652(nbt);
        // Alice's random UUID becomes her name so the expected strings stay fixed.
        return nbt.toString().replace(alice.method_5667() + "", "alice");
    }

    @Test
    void initializesThroughTheLoader() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log));
        assertInstanceOf(Relimes.class, MixinClassLoader.run("main").get(0));
        System.setErr(err);
        assertTrue(log.toString().contains("INFO relimes - Relimes mod initialized!\n[main] INFO relimes - Allays can now"));
    }

    @Test
    void generatesDataThroughTheLoader() throws Exception {
        assertInstanceOf(RelimesDataGenerator.class, MixinClassLoader.run("fabric-datagen").get(0));
    }

    @Test
    void loadsTheWorldWithExampleMixin() {
        // Passes only if some declared method's text contains "$init(", which MinecraftServer's
        // own source does not declare.
        assertTrue(List.of(MinecraftServer.class.getDeclaredMethods()).toString().contains("$init("));
    }

    @Test
    void cookiesTameOnALuckyServerRollOnly() {
        // Seed 42 takes the cookie without taming, and seed 31337 tames. After that, a further
        // cookie is refused untouched.
        alice.method_6051().setSeed(42);
        assertEquals("CONSUME 1", use(alice, cookie, null));
        assertEquals("{HasDeliveryBundle=false}", saved());
        alice.method_6051().setSeed(31337);
        assertEquals("CONSUME 1", use(alice, cookie, null));
        assertEquals("{Owner=alice, HasDeliveryBundle=false}", saved());
        assertEquals("PASS 2", use(alice, cookie, null));
        assertEquals(List.of((byte) 6, (byte) 7), server.world.events);

        // On a client world the interaction reports success, takes nothing and records no event.
        class_1937 client = new class_1937(true);
        allay = new class_7298(client);
        assertEquals("SUCCESS 2", use(new class_1657(client, "alice"), cookie, null));
        assertEquals(List.of(), client.events);
    }

    @Test
    void ownerHandsOverABundleNamedAfterAPlayerOnline() {
        assertEquals("CONSUME 1", giveBobABundle());
        assertEquals("bob", allay.method_5998(class_1268.field_5808).customName);
        assertEquals(List.of((byte) 7, class_3417.field_38370), server.world.events);
        assertEquals("{Owner=alice, TargetPlayer=" + bob.method_5667() + ", HasDeliveryBundle=true}", saved());

        // Unknown or missing names take nothing and only message alice, and an offer from bob gets
        // PASS.
        assertEquals("CONSUME 2", use(alice, bundle, "carol"));
        assertEquals("CONSUME 2", use(alice, bundle, null));
        assertEquals(List.of("Allay will deliver to bob", "Player not found: carol", "Please rename the bundle to a player's name!"), alice.chat);
        assertEquals("PASS 2", use(bob, bundle, "alice"));
        class_1799 held = allay.method_5998(class_1268.field_5808);
        // Giving a new bundle drops the one already held.
        use(alice, bundle, "alice");
        assertTrue(server.world.events.contains(held));
    }

    @Test
    void fliesToTheTargetDropsTheBundleNearItAndForgetsItOffline() {
        giveBobABundle();
        class_1799 held = allay.method_5998(class_1268.field_5808);
        // Bob is at x 0. Two ticks bring the allay to 5, and by the fourth tick it has dropped the
        // bundle.
        allay.x = 10;
        allay.method_5773();
        allay.method_5773();
        assertEquals(5, allay.x);
        allay.method_5773();
        allay.method_5773();
        assertEquals(List.of((byte) 7, class_3417.field_38370, held, class_3417.field_38923), server.world.events);
        assertTrue(allay.method_5998(class_1268.field_5808).method_7960());
        assertEquals("{Owner=alice, HasDeliveryBundle=false}", saved());

        use(alice, bundle, "bob");
        // An emptied hand, or bob leaving, makes the next tick forget the delivery.
        allay.method_6122(class_1268.field_5808, class_1799.field_8037);
        allay.method_5773();
        assertEquals("{Owner=alice, HasDeliveryBundle=false}", saved());
        use(alice, bundle, "bob");
        server.method_3760().remove(bob);
        allay.method_5773();
        assertEquals("{Owner=alice, HasDeliveryBundle=false}", saved());
    }

    @Test
    void savesAndLoadsItsData() {
        giveBobABundle();
        class_2487 nbt = new class_2487();
        allay.method_5652(nbt);
        allay = new class_7298(server.world);
        allay.method_5749(nbt);
        // Reading an empty compound afterwards keeps the loaded owner and target.
        allay.method_5749(new class_2487());
        assertEquals("{Owner=alice, TargetPlayer=" + bob.method_5667() + ", HasDeliveryBundle=true}", saved());
    }
}
