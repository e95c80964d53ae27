// Stand-in for Minecraft 1.18.2's ParticleTypes: the vanilla types the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11242 = named("rain");
    public static final class_2400 field_11247 = named("bubble");
    public static final class_2400 field_11204 = named("cloud");
    public static final class_2400 field_29644 = named("electric_spark");

    private static class_2400 named(String id) {
        return new class_2400(false) {
            @Override public String toString() { return "minecraft:" + id; }
        };
    }
}
