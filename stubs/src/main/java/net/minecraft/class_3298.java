// Stand-in for Minecraft 1.18.2's Resource (intermediary class_3298).
package net.minecraft;

import java.io.InputStream;

public interface class_3298 {
    InputStream method_14482();
}
