// Stand-in for Minecraft 1.18.2's Block: hardness, shape, opacity and tags.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    final float hardness;
    final class_265 shape;
    final boolean opaque;
    final Set<class_6862> tags;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(float hardness, class_265 shape, boolean opaque, class_6862... tags) {
        this.hardness = hardness;
        this.shape = shape;
        this.opaque = opaque;
        // Tags are fixed here; the game loads them from data packs.
        this.tags = Set.of(tags);
    }

    public float method_36555() { return hardness; }
    public class_2680 method_9564() { return defaultState; }
}
