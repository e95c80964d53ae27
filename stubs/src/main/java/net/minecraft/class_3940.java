// Stand-in for Minecraft 1.18.2's BillboardParticle.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    /**
     * Starts at 0.1 here; the game randomizes the starting size.
     */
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

    /** Billboards are not drawn by this stand-in. */
    @Override
    public void method_3074(class_4588 consumer, class_4184 camera, float tickDelta) {}
}
