// Stand-in for Minecraft 1.18.2's Entity: position, yaw, velocity and flags
// are set by the host; water is read from the world at the feet and one block above them.
package net.minecraft;

public class class_1297 {
    private static int lastId;
    public class_1937 field_6002;
    public boolean field_5952;
    private final class_1299<?> type;
    private final int id = ++lastId;
    private double x, y, z;
    private float yaw;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean invisible, sprinting, sneaking, swimming;
    private class_1297 passenger;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.field_6002 = world;
    }

    /**
     * This tick is empty, unlike Minecraft's Entity tick, which updates per-tick state.
     */
    public void method_5773() {}

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public class_2338 method_24515() { return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)); }
    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public class_1299<?> method_5864() { return type; }
    public int method_5628() { return id; }
    public boolean method_31747() { return false; }
    public class_1297 method_5642() { return passenger; }
    /**
     * This always succeeds and replaces any passenger; Minecraft's startRiding can fail.
     */
    public boolean method_5804(class_1297 vehicle) { vehicle.passenger = this; return true; }
    public boolean method_5767() { return invisible; }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5681() { return swimming; }
    public void method_5796(boolean swimming) { this.swimming = swimming; }
    public boolean method_5869() { return waterAt(y + 1); }
    public boolean method_5721() { return waterAt(y); }

    /**
     * Only a water block at that height counts here; Minecraft tests fluid states against eye
     * height and the bounding box.
     */
    private boolean waterAt(double height) {
        class_2338 pos = new class_2338(class_3532.method_15357(x), class_3532.method_15357(height), class_3532.method_15357(z));
        return field_6002.method_8320(pos).method_27852(class_2246.field_10382);
    }
}
