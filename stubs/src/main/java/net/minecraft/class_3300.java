// Stand-in for Minecraft 1.18.2's ResourceManager.
package net.minecraft;

import java.io.IOException;

public interface class_3300 {
    class_3298 method_14486(class_2960 id) throws IOException;
}
