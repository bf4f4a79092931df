// Stand-in for the game's NbtCompound.
package net.minecraft;

import java.util.*;

public class class_2487 extends LinkedHashMap<String, Object> {
    public void method_25927(String key, UUID value) {
        put(key, value);
    }

    /**
     * Checks for a UUID object, whereas the game checks for four ints.
     */
    public boolean method_25928(String key) {
        return get(key) instanceof UUID;
    }

    public UUID method_25926(String key) {
        return (UUID) get(key);
    }

    public void method_10556(String key, boolean value) {
        put(key, value);
    }

    public boolean method_10577(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    public boolean method_10545(String key) {
        return containsKey(key);
    }
}
