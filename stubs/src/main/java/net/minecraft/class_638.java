// Stand-in for Minecraft 1.18.2's ClientWorld: particles go to the client's manager.
package net.minecraft;

public class class_638 extends class_1937 {
    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_310.method_1551().field_1713.method_3056(effect, x, y, z, vx, vy, vz);
    }
}
