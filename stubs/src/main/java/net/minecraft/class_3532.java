// Stand-in for Minecraft 1.18.2's MathHelper.
package net.minecraft;

public class class_3532 {
    /**
     * Exact, unlike the game's table lookup.
     */
    public static float method_15374(float radians) { return (float) Math.sin(radians); }
    public static float method_15362(float radians) { return (float) Math.cos(radians); }
    public static int method_15357(double value) { return (int) Math.floor(value); }
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
}
