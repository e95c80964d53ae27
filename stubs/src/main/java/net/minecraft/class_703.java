// Stand-in for Minecraft 1.18.2's Particle: ages, falls by its gravity and moves
// by its velocity each tick; no collisions.
package net.minecraft;

import java.util.Random;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3874, field_3854, field_3871;
    protected double field_3858, field_3838, field_3856;
    protected double field_3852, field_3869, field_3850;
    /**
     * Lifetime is fixed at 20 ticks here; the game rolls it at random.
     */
    protected int field_3866, field_3847 = 20;
    protected float field_3844;
    protected float field_3861 = 1, field_3842 = 1, field_3859 = 1, field_3841 = 1;
    protected float field_28786 = 0.98F;
    protected final Random field_3840 = new Random();
    protected boolean field_3843;

    protected class_703(class_638 world, double x, double y, double z) {
        field_3851 = world;
        field_3858 = field_3874 = x;
        field_3838 = field_3854 = y;
        field_3856 = field_3871 = z;
    }

    /**
     * Velocity is kept as given; the game adds random spread.
     */
    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        field_3852 = vx;
        field_3869 = vy;
        field_3850 = vz;
    }

    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        method_3069(field_3852, field_3869, field_3850);
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
    }

    public void method_3069(double dx, double dy, double dz) {
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
    }

    public abstract void method_3074(class_4588 consumer, class_4184 camera, float tickDelta);
    public abstract class_3999 method_18122();

    public void method_3083(float alpha) { field_3841 = alpha; }
    public class_703 method_3087(float scale) { return this; }
    public void method_3085() { field_3843 = true; }
    public boolean method_3086() { return !field_3843; }
    /**
     * Always full brightness; the game reads the light at the particle.
     */
    public int method_3068(float tickDelta) { return 0xF000F0; }

    @Override
    public String toString() {
        return String.format("%s at (%.2f, %.2f, %.2f)", getClass().getSimpleName(), field_3874, field_3854, field_3871);
    }
}
