// Stand-in for the game's ItemStack.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0, null);
    public final class_1792 item;
    public int count;
    public final String customName;

    public class_1799(class_1792 item, int count, String customName) {
        this.item = item;
        this.count = count;
        this.customName = customName;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(method_7938() ? customName : item.name());
    }

    public boolean method_7938() {
        return customName != null;
    }

    /**
     * Copies an empty stack too, where the game returns the shared empty stack.
     */
    public class_1799 method_7972() {
        return new class_1799(item, count, customName);
    }

    public boolean method_7960() {
        return count <= 0;
    }
}
