// Stand-in for Minecraft 1.18.2's BlockState: the state of one block.
package net.minecraft;

import java.util.stream.Stream;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26164(class_6862 tag) { return block.tags.contains(tag); }
    public Stream<class_6862> method_40144() { return block.tags.stream(); }
    /**
     * Ignores world and pos, giving one fixed shape per block.
     */
    public class_265 method_26220(class_1937 world, class_2338 pos) { return block.shape; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public boolean method_26225() { return block.opaque; }
}
