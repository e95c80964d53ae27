/*
 * A footprint particle for watermarks that derives a value from config and the type's startAlpha,
 * takes its lifetime from config, and looks sprites up by the default name "watermark" in its own
 * cache, which FppParticleRegistry clears when sprite sets reload.
 */
package com.daldeza.footprintparticle.particle;

import com.daldeza.footprintparticle.Client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_707;
import net.minecraft.class_703;
import net.minecraft.class_1058;
import net.minecraft.class_638;
import net.minecraft.class_2400;

import org.jspecify.annotations.NonNull;

public class WatermarkParticle extends FootprintParticle {
    private static final String[] DEF_TEXTURE = { "watermark" };
    /**
     * Kept apart from the parent's cache because getCache is overridden, and static, so all
     * watermark particles share it until clearCache empties it.
     */
    private static final Map<String, List<class_1058>> ID2SPRITE_MAP = new HashMap<>();

     protected WatermarkParticle(class_638 clientWorld, double x, double y, double z, double dx, double size, double dz, FppSpriteSet spriteProvider, WatermarkParticleType parameters) {
        super(clientWorld, x, y, z, dx, size, dz, spriteProvider, parameters);

        float startAlpha = parameters.startAlpha;
        // With alpha 0.5 and wet duration 10 (200 after the factor 20), startAlpha 50 gives 0.5 ×
        // 150 / 10 / 20 = 0.375, and startAlpha 200 gives 0.
        method_3083(Client.CONFIG.getWatermarkAlpha() * (Client.CONFIG.getWetDuration() * 20 - startAlpha) / Client.CONFIG.getWetDuration() / 20f);
        // Truncated, so a lifetime of 2.53 gives 50.
        field_3847 = (int)(Client.CONFIG.getWatermarkLifetime() * 20f);
    }

    @Override protected String[] getDefTexture() { return DEF_TEXTURE; }
    @Override protected Map<String, List<class_1058>> getCache() { return ID2SPRITE_MAP; }

    public static void clearCache() { ID2SPRITE_MAP.clear(); }

    /* ====== Factory ====== */

    /**
     * Factory to spawn WatermarkParticle
     */
    public static class DefaultFactory implements class_707<@NonNull class_2400> {

        private final FppSpriteSet spriteProvider;

        public DefaultFactory(FppSpriteSet spriteProvider) { this.spriteProvider = spriteProvider; }

        public class_703 method_3090(@NonNull class_2400 parameters, @NonNull class_638 world, double x, double y, double z, double dx, double size, double dz) {
            // Any other class_2400 passed here fails the cast with a ClassCastException.
            return new WatermarkParticle(world, x, y, z, dx, size, dz, spriteProvider, (WatermarkParticleType)parameters);
        }
    }
}
