// Stand-in for Minecraft 1.18.2's World: a map of block states, air elsewhere.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    /** Time does not pass in this stand-in. */
    public long method_8510() { return 0; }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {}
}
