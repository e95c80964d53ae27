// Stand-in for Minecraft 1.18.2's BillboardParticle (intermediary class_3940): a square of its size
// that faces the camera's Z axis.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    protected float field_17867 = 0.1F;

    protected class_3940(class_638 world, double x, double y, double z) { super(world, x, y, z); }

    protected class_3940(class_638 world, double x, double y, double z, double vx, double vy, double vz) { super(world, x, y, z, vx, vy, vz); }

    public float method_18132(float tickDelta) { return field_17867; }

    @Override
    public class_703 method_3087(float scale) {
        field_17867 *= scale;
        return super.method_3087(scale);
    }

    protected abstract float method_18133();
    protected abstract float method_18134();
    protected abstract float method_18135();
    protected abstract float method_18136();

    @Override
    public void method_3074(class_4588 consumer, class_4184 camera, float tickDelta) {
        class_243 cam = camera.method_19326();
        double x = class_3532.method_16436(tickDelta, field_3858, field_3874) - cam.field_1352;
        double y = class_3532.method_16436(tickDelta, field_3838, field_3854) - cam.field_1351;
        double z = class_3532.method_16436(tickDelta, field_3856, field_3871) - cam.field_1350;
        float s = method_18132(tickDelta);
        float[][] corners = {{-s, -s, method_18134(), method_18136()}, {-s, s, method_18134(), method_18135()},
                {s, s, method_18133(), method_18135()}, {s, -s, method_18133(), method_18136()}};
        for (float[] c : corners) {
            consumer.method_22912(x + c[0], y + c[1], z).method_22913(c[2], c[3])
                    .method_22915(field_3861, field_3842, field_3859, field_3841).method_22916(method_3068(tickDelta)).method_1344();
        }
    }
}
