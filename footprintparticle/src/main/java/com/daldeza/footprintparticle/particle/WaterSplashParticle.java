/*
 * Makes a short-lived droplet particle. The factory hands its velocity arguments straight to the
 * constructor as the starting velocity. The constructor then sets a fixed factor of 1, shrinks the
 * default scale by a random amount, draws a short random lifetime, and picks one sprite from the
 * set.
 */
package com.daldeza.footprintparticle.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.jspecify.annotations.NonNull;

/**
 * A droplet thrown up by a wet foot or a paddle, falling back under gravity.
 */
public class WaterSplashParticle extends class_4003 {
    WaterSplashParticle(class_638 clientLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, class_4002 spriteSet) {
        super(clientLevel, x, y, z, xSpeed, ySpeed, zSpeed);
        field_3844 = 1.0F;
        // Scales the default size by a random factor from 0.5 up to but not including 1.0.
        field_17867 *= 0.5F + field_3840.nextFloat() * 0.5F;
        // Lifetime between 10 and 19 ticks, since nextInt(10) returns 0 to 9.
        field_3847 = 10 + field_3840.nextInt(10);
        method_18140(spriteSet);
    }

    @Override
    public @NonNull class_3999 method_18122() {
        return class_3999.field_17829;
    }

    /**
     * Factory to spawn WaterSplashParticle
     */
    public static class DefaultFactory implements class_707<@NonNull class_2400> {
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider) { this.spriteProvider = spriteProvider; }

        /**
         * The last three arguments become the particle's starting velocity unchanged.
         */
        public class_703 method_3090(@NonNull class_2400 parameters, @NonNull class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            return new WaterSplashParticle(world, x, y, z, velocityX, velocityY, velocityZ, spriteProvider);
        }
    }
}
