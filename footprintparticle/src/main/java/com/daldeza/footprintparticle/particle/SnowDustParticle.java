/*
 * Builds a class_4003 subclass whose constructor damps the inherited motion fields, adds the
 * caller's x and z speeds, and draws one random tint and a random field_3847 before applying a
 * sprite set. Each method_3070 call re-applies the stored set while field_3843 is false.
 * DefaultFactory gives its one class_4002 to every particle it creates.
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

public class SnowDustParticle extends class_4003 {
    private final class_4002 sprites;

    SnowDustParticle(class_638 clientLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, class_4002 spriteSet) {
        super(clientLevel, x, y, z, 0.0, 0.0, 0.0);
        field_28786 = 0.96f;
        this.sprites = spriteSet;
        float baseScale = 2.5F;
        // The Y component is scaled like the
        // others, but ySpeed is never added.
        this.field_3852 *= 0.1F;
        this.field_3869 *= 0.1F;
        this.field_3850 *= 0.1F;
        // The caller's speeds are added after the 0.1 damping, so they reach the fields undamped.
        this.field_3852 += xSpeed;
        this.field_3850 += zSpeed;
        // One draw feeds all three fields, so they always match; a draw of 0.5 gives 0.85.
        float tint = 1.0F - this.field_3840.nextFloat() * 0.3F;
        this.field_3861 = tint;
        this.field_3842 = tint;
        this.field_3859 = tint;
        this.field_17867 *= 0.75F * baseScale;
        // A draw of 0.5 gives 8 / 0.7 = 11.43, truncated to 11; times 2.5 is 27.5, so 27 is
        // stored.
        int baseAge = (int) (8.0 / (this.field_3840.nextFloat() * 0.8 + 0.3));
        this.field_3847 = (int) Math.max(baseAge * baseScale, 1.0F);
        this.method_18142(spriteSet);
    }

    public void method_3070() {
        super.method_3070();
        // Checked after super's update, so the sprite is picked again from the same set on each
        // call until field_3843 is set.
        if (!this.field_3843) {
            this.method_18142(this.sprites);
        }

    }

    public @NonNull class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public static class DefaultFactory implements class_707<@NonNull class_2400> {
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        public class_703 method_3090(@NonNull class_2400 parameters, @NonNull class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            class_703 particle = new SnowDustParticle(world, x, y, z, velocityX, velocityY, velocityZ, this.spriteProvider);
            // Only SnowDustParticleType parameters lead to a method_3087 call, made once the
            // constructor has finished.
            if (parameters instanceof SnowDustParticleType p) {
                particle.method_3087(p.size);
            }

            return particle;
        }
    }
}
