package com.daldeza.footprintparticle.particle;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.IParticleData;

public class SnowDustParticleType extends BasicParticleType {
    /*
     * Size
     */
    public float size;

    public SnowDustParticleType(boolean alwaysShowWithMinimalSetting) { super(alwaysShowWithMinimalSetting); }

    /**
     * Stores the size on this instance, and the factory reads it at spawn.
     */
    public IParticleData setSize(float size) {
        this.size = size;
        return this;
    }
}
