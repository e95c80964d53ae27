// Stand-in for Minecraft 1.18.2's Resource.
package net.minecraft;

import java.io.InputStream;

public interface class_3298 {
    InputStream method_14482();
}
