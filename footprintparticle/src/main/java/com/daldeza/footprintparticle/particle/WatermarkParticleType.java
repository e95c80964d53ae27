package com.daldeza.footprintparticle.particle;

public class WatermarkParticleType extends FootprintParticleType {
    /**
     * Ticks since the walker left the water; WatermarkParticle fades its print by it.
     */
    public int startAlpha;

    public WatermarkParticleType(boolean alwaysShowWithMinimalSetting) { super(alwaysShowWithMinimalSetting); }

    /**
     * Stores the value on this instance and returns it, like setEntityInfo.
     */
    public WatermarkParticleType setStartAlpha(int startAlpha) {
        this.startAlpha = startAlpha;
        return this;
    }
}
