package com.daldeza.footprintparticle.particle;

import com.daldeza.footprintparticle.Client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;

import org.jspecify.annotations.NonNull;

public class WatermarkParticle extends FootprintParticle {
    private static final String[] DEF_TEXTURE = { "watermark" };
    /**
     * This cache is separate from FootprintParticle's and is emptied by clearCache during sprite
     * reload.
     */
    private static final Map<String, List<TextureAtlasSprite>> ID2SPRITE_MAP = new HashMap<>();

     protected WatermarkParticle(ClientWorld clientWorld, double x, double y, double z, double dx, double size, double dz, FppSpriteSet spriteProvider, WatermarkParticleType parameters) {
        super(clientWorld, x, y, z, dx, size, dz, spriteProvider, parameters);

        float startAlpha = parameters.startAlpha;
        // Alpha falls linearly as startAlpha, counted in ticks, grows. For example, an alpha of
        // 0.8, a 5 s wet duration (100 ticks) and a startAlpha of 25 give 0.8 * 75 / 100 = 0.6.
        func_82338_g(Client.CONFIG.getWatermarkAlpha() * ((float)(Client.CONFIG.getWetDuration() * 20) - startAlpha) / (float)Client.CONFIG.getWetDuration() / 20f);
        // Converts seconds to ticks at 20 per second and truncates.
        field_70547_e = (int)(Client.CONFIG.getWatermarkLifetime() * 20f);
    }

    @Override protected String[] getDefTexture() { return DEF_TEXTURE; }
    @Override protected Map<String, List<TextureAtlasSprite>> getCache() { return ID2SPRITE_MAP; }

    public static void clearCache() { ID2SPRITE_MAP.clear(); }

    /* ====== Factory ====== */

    /**
     * Factory to spawn WatermarkParticle
     */
    public static class DefaultFactory implements IParticleFactory<@NonNull BasicParticleType> {

        private final FppSpriteSet spriteProvider;

        public DefaultFactory(FppSpriteSet spriteProvider) { this.spriteProvider = spriteProvider; }

        public Particle func_199234_a(@NonNull BasicParticleType parameters, @NonNull ClientWorld world, double x, double y, double z, double dx, double size, double dz) {
            // The cast throws ClassCastException when the parameters are not a
            // WatermarkParticleType.
            return new WatermarkParticle(world, x, y, z, dx, size, dz, spriteProvider, (WatermarkParticleType)parameters);
        }
    }
}
