/*
 * Builds snow-dust particles whose brightness, size and lifetime are randomized in the constructor
 * and whose sprite comes from an FppSpriteSet. The nested factory hands its one sprite set to
 * every particle it creates, and applies the size of a SnowDustParticleType after construction.
 */
package com.daldeza.footprintparticle.particle;

import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;

import org.jspecify.annotations.NonNull;

public class SnowDustParticle extends SpriteTexturedParticle {
    private final FppSpriteSet sprites;

    SnowDustParticle(ClientWorld clientLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, FppSpriteSet sprites) {
        super(clientLevel, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        float scale = 2.5f;

        // The superclass receives zero speeds, and whatever it leaves in these three fields is cut
        // to a tenth before the caller's xSpeed and zSpeed are added.
        this.field_187129_i *= (double)0.1F;
        this.field_187130_j *= (double)0.1F;
        this.field_187131_k *= (double)0.1F;
        this.field_187129_i += xSpeed;
        this.field_187131_k += zSpeed;

        // A random float in [0, 1) gives a value in (0.7, 1.0], written to all three fields alike.
        float brightness = 1.0F - this.field_187136_p.nextFloat() * 0.3F;
        this.field_70552_h = brightness;
        this.field_70553_i = brightness;
        this.field_70551_j = brightness;

        this.field_70544_f *= 0.75F * scale;
        // The denominator lies in [0.3, 1.1), so particleInt runs from 7 to 26 and the result from
        // 17 to 65; for example, 0.5 gives 8 / 0.7 = 11.43, truncated to 11, then 27.5 truncated
        // to 27.
        int particleInt = (int)(8.0D / ((double)this.field_187136_p.nextFloat() * 0.8D + 0.3D));
        this.field_70547_e = (int)Math.max((float) particleInt * scale, 1.0F);

        // set sprite
        func_217566_b(sprites);
    }

    @Override
    public void func_189213_a() {
        super.func_189213_a();
        // After the superclass method runs, the constructor's sprite call is repeated while the
        // boolean field is false.
        if(!this.field_187133_m) func_217566_b(sprites);
    }

    @Override
    public @NonNull IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    /**
     * Factory to spawn SnowDustParticle
     */
    public static class DefaultFactory implements IParticleFactory<@NonNull BasicParticleType> {
        private final FppSpriteSet spriteProvider;

        public DefaultFactory(FppSpriteSet spriteProvider) { this.spriteProvider = spriteProvider; }

        public Particle func_199234_a(@NonNull BasicParticleType parameters, @NonNull ClientWorld world, double x, double y, double z, double dx, double dy, double dz) {
            Particle particle = new SnowDustParticle(world, x, y, z, dx, dy, dz, spriteProvider);
            // Other parameter types leave the particle at the constructor's scale.
            if(parameters instanceof SnowDustParticleType) { particle.func_70541_f(((SnowDustParticleType)parameters).size); }
            return particle;
        }
    }
}
