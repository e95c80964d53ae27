// Stand-in for Minecraft 1.18.2's Text.
package net.minecraft;

public interface class_2561 {
    String method_10851();
}
