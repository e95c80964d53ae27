// Stand-in for Minecraft 1.18.2's BufferBuilder: keeps every vertex it is given
// as {x, y, z, u, v, red, green, blue, alpha, light}.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    public final List<double[]> vertices = new ArrayList<>();
    private final double[] vertex = new double[10];

    private class_4588 put(int at, double... values) {
        System.arraycopy(values, 0, vertex, at, values.length);
        return this;
    }

    @Override public class_4588 method_22912(double x, double y, double z) { return put(0, x, y, z); }
    @Override public class_4588 method_22913(float u, float v) { return put(3, u, v); }
    @Override public class_4588 method_22915(float red, float green, float blue, float alpha) { return put(5, red, green, blue, alpha); }
    @Override public class_4588 method_22916(int light) { return put(9, light); }
    @Override public void method_1344() { vertices.add(vertex.clone()); }
}
