// Stand-in for Minecraft 1.18.2's ParticleManager: creates particles (a plain
// one for vanilla types), keeps them in a list the host reads, ticks them and draws them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    protected class_638 field_3834;
    public final List<class_703> particles = new ArrayList<>();

    public void setWorld(class_638 world) {
        field_3834 = world;
        particles.clear();
    }

    /**
     * Always makes a Plain; the game uses the type's registered factory, or null without one.
     */
    private class_703 method_3055(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        return new Plain(effect, field_3834, x, y, z, vx, vy, vz);
    }

    public class_703 method_3056(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_703 particle = method_3055(effect, x, y, z, vx, vy, vz);
        if (particle != null) method_3058(particle);
        return particle;
    }

    /**
     * Added at once; the game queues new particles until its next tick.
     */
    public void method_3058(class_703 particle) { particles.add(particle); }

    public void method_3057() {
        particles.forEach(class_703::method_3070);
        particles.removeIf(p -> !p.method_3086());
    }

    public void render(class_4588 consumer, class_4184 camera, float tickDelta) {
        for (class_703 particle : particles) particle.method_3074(consumer, camera, tickDelta);
    }

    /** A vanilla particle: remembers its effect and draws nothing. */
    public static class Plain extends class_703 {
        public final class_2394 effect;

        Plain(class_2394 effect, class_638 world, double x, double y, double z, double vx, double vy, double vz) {
            super(world, x, y, z, vx, vy, vz);
            this.effect = effect;
        }

        @Override public void method_3074(class_4588 consumer, class_4184 camera, float tickDelta) {}
        @Override public class_3999 method_18122() { return class_3999.field_17828; }
        @Override public String toString() { return effect + super.toString().substring(5); }
        public double x() { return field_3874; }
    }
}
