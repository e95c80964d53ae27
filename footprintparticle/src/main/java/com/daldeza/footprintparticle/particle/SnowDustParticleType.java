/*
 * A particle type carrying a size, which SnowDustParticle's factory passes to each particle;
 * setSize returns the type itself.
 */
package com.daldeza.footprintparticle.particle;

import net.minecraft.class_2400;
import net.minecraft.class_2394;

public class SnowDustParticleType extends class_2400 {
    /*
     * Size
     */
    public float size;

    public SnowDustParticleType(boolean alwaysShowWithMinimalSetting) { super(alwaysShowWithMinimalSetting); }

    public class_2394 setSize(float size) {
        this.size = size;
        return this;
    }
}
