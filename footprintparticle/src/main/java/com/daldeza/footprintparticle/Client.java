/*
 * Holds the mod-wide logger, the active settings, and one shared instance of each particle type.
 * init replaces CONFIG with a new object instead of changing the old one. Code that reads
 * Client.CONFIG after init therefore sees the loaded file, while anything that kept the earlier
 * reference keeps the old values.
 */
package com.daldeza.footprintparticle;

import com.daldeza.footprintparticle.config.ModConfig;
import com.daldeza.footprintparticle.particle.FootprintParticleType;
import com.daldeza.footprintparticle.particle.SnowDustParticleType;
import com.daldeza.footprintparticle.particle.WatermarkParticleType;

import net.minecraft.class_2400;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Client {
    public static final Logger LOGGER = LoggerFactory.getLogger("footprintparticle");
    /** The defaults until init() reads the config file. */
    public static ModConfig CONFIG = new ModConfig();

    public static final FootprintParticleType FOOTPRINT = new FootprintParticleType(false);
    public static final WatermarkParticleType WATERMARK = new WatermarkParticleType(false);
    public static final SnowDustParticleType SNOWDUST = new SnowDustParticleType(false);
    public static final class_2400 WATERSPLASH = new class_2400(false) {};

    private Client() {}

    /** Loads the config file from the platform's config folder; PlatformUtil.PLATFORM must be set. */
    public static void init() {
        // The file is footprintparticle.json in the platform's config folder. ModConfig.load
        // writes it with defaults if it is absent.
        CONFIG = ModConfig.load(PlatformUtil.PLATFORM.getConfigFolder().resolve("footprintparticle.json"));
    }
}
