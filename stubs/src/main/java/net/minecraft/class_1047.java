// Stand-in for Minecraft 1.18.2's MissingSprite.
package net.minecraft;

public class class_1047 {
    public static class_2960 method_4539() { return new class_2960("missingno"); }
}
