// Stand-in for Minecraft 1.18.2's VoxelShape: one box, or empty.
package net.minecraft;

public class class_265 {
    public static final class_265 EMPTY = new class_265(null, null);
    public static final class_265 CUBE = new class_265(new double[] {0, 0, 0}, new double[] {1, 1, 1});
    private final double[] min, max;

    /** min and max are indexed by axis (X, Y, Z); null for an empty shape. */
    public class_265(double[] min, double[] max) { this.min = min; this.max = max; }

    public boolean method_1110() { return min == null; }
    public double method_1105(class_2350.class_2351 axis) { return min == null ? Double.NEGATIVE_INFINITY : max[axis.ordinal()]; }
    public double method_1091(class_2350.class_2351 axis) { return min == null ? Double.POSITIVE_INFINITY : min[axis.ordinal()]; }
}
