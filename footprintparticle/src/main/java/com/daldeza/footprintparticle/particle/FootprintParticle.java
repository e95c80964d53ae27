/*
 * Spawns a flat print, picks its sprite and draws it. The factory passes the walker's facing and a
 * size in the spawn call's velocity slots. The constructor turns these into a size, reads alpha
 * and lifetime from the config, and picks a sprite through a per-entity-id cache. Rendering draws
 * one horizontal quad rotated to the facing, with alpha shrinking linearly over the lifetime.
 * Subclasses can override getDefTexture and getCache to use their own default names and their own
 * map.
 */
package com.daldeza.footprintparticle.particle;

import com.daldeza.footprintparticle.Client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_243;
import net.minecraft.class_2400;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.jspecify.annotations.NonNull;

/**
 * A print lying flat on the ground, turned to the walker's facing and fading out over its lifetime.
 */
public class FootprintParticle extends class_4003 {
    private static final String[] DEF_TEXTURE = { "footprint" };
    /**
     * Sprites per entity id, from the per-mob texture names of the config or else the default names;
     * emptied by clearCache during sprite reload.
     */
    private static final Map<String, List<class_1058>> ID2SPRITE_MAP = new HashMap<>();
    /** Half the length of a print of size 1, in blocks. */
    private static final float HALF_SIZE = 0.15F;
    // The walker's facing: the sine and cosine of its yaw.
    private final float facingX, facingZ;

    protected FootprintParticle(class_638 clientWorld, double x, double y, double z, double dx, double size, double dz, FppSpriteSet spriteProvider, FootprintParticleType parameters) {
        super(clientWorld, x, y, z);
        facingX = (float) dx;
        facingZ = (float) dz;
        // The factory's size multiplies the half-length. Size 1 gives 0.15, and size 2 gives 0.3.
        field_17867 = HALF_SIZE * (float) size;
        method_3083(Client.CONFIG.getFootprintAlpha());
        // Seconds times 20 ticks per second; the default 10 gives 200 ticks.
        field_3847 = (int) (Client.CONFIG.getFootprintLifetime() * 20f);

        // The cache is keyed by entity id alone. The tags of the first entity with that id decide
        // its sprites, and later entities with the same id reuse them until clearCache runs.
        List<class_1058> sprites = getCache().computeIfAbsent(parameters.entityId, id -> {
            List<class_1058> named = spriteProvider.getSpritesByName(Client.CONFIG.getMobTextures(id, parameters.tags));
            return named.isEmpty() ? spriteProvider.getSpritesByName(getDefTexture()) : named;
        });
        // If even the default names give no sprites, the sprite set's own pick is used. Otherwise
        // one sprite is chosen at random from the list.
        if (sprites.isEmpty()) method_18140(spriteProvider);
        else method_18141(sprites.get(field_3840.nextInt(sprites.size())));
    }

    protected String[] getDefTexture() { return DEF_TEXTURE; }
    protected Map<String, List<class_1058>> getCache() { return ID2SPRITE_MAP; }

    public static void clearCache() { ID2SPRITE_MAP.clear(); }

    @Override
    public void method_3074(class_4588 consumer, class_4184 camera, float tickDelta) {
        class_243 cam = camera.method_19326();
        // Each coordinate is interpolated between its previous and current value by tickDelta,
        // then made relative to the camera.
        double x = class_3532.method_16436(tickDelta, field_3858, field_3874) - cam.field_1352;
        double y = class_3532.method_16436(tickDelta, field_3838, field_3854) - cam.field_1351;
        double z = class_3532.method_16436(tickDelta, field_3856, field_3871) - cam.field_1350;
        float size = method_18132(tickDelta);
        // Forward along the facing, right across it.
        float fx = facingX * size, fz = facingZ * size, rx = -facingZ * size, rz = facingX * size;
        // Scales the base alpha by the share of life left, counting the partial tick, and clamps
        // it at 0. Example: lifetime 200, age 100, tickDelta 0 and base 0.6 give 0.3.
        float alpha = field_3841 * Math.max(0F, 1F - (field_3866 + tickDelta) / field_3847);
        int light = method_3068(tickDelta);
        // Counter-clockwise seen from above, the texture's top to the front.
        vertex(consumer, x - rx - fx, y, z - rz - fz, method_18133(), method_18136(), alpha, light);
        vertex(consumer, x + rx - fx, y, z + rz - fz, method_18134(), method_18136(), alpha, light);
        vertex(consumer, x + rx + fx, y, z + rz + fz, method_18134(), method_18135(), alpha, light);
        vertex(consumer, x - rx + fx, y, z - rz + fz, method_18133(), method_18135(), alpha, light);
    }

    private void vertex(class_4588 consumer, double x, double y, double z, float u, float v, float alpha, int light) {
        // Every vertex gets the same colour, alpha and light, so the quad is shaded evenly.
        consumer.method_22912(x, y, z).method_22913(u, v).method_22915(field_3861, field_3842, field_3859, alpha).method_22916(light).method_1344();
    }

    @Override
    public @NonNull class_3999 method_18122() {
        return class_3999.field_17829;
    }

    /**
     * Factory to spawn FootprintParticle
     */
    public static class DefaultFactory implements class_707<@NonNull class_2400> {
        private final FppSpriteSet spriteProvider;

        public DefaultFactory(FppSpriteSet spriteProvider) { this.spriteProvider = spriteProvider; }

        /**
         * The three velocity slots carry facing x, size and facing z. parameters must be a
         * FootprintParticleType, or the cast throws.
         */
        public class_703 method_3090(@NonNull class_2400 parameters, @NonNull class_638 world, double x, double y, double z, double dx, double size, double dz) {
            return new FootprintParticle(world, x, y, z, dx, size, dz, spriteProvider, (FootprintParticleType) parameters);
        }
    }
}
