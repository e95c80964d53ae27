// Stand-in for Minecraft 1.18.2's Registry: ids of blocks and entity types.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public class class_2378<T> {
    public static final class_2378<class_2248> field_11146 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_11145 = new class_2378<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.ids.put(entry, id);
        return entry;
    }

    /**
     * Unregistered entries give null here, unlike the game's defaulted registries.
     */
    public class_2960 method_10221(T entry) { return ids.get(entry); }
}
