// Stand-in for Minecraft 1.18.2's EntityType: a registered id and its tags.
package net.minecraft;

import java.util.Set;

public class class_1299<T> {
    private final Set<class_6862> tags;

    public class_1299(String id, class_6862... tags) {
        this.tags = Set.of(tags);
        class_2378.method_10230(class_2378.field_11145, new class_2960(id), this);
    }

    public static class_2960 method_5890(class_1299<?> type) { return class_2378.field_11145.method_10221(type); }

    public class_6880 method_40124() { return tags::stream; }
}
