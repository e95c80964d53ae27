package com.daldeza.footprintparticle;

import java.nio.file.Path;

public final class PlatformUtil {
    /** Set by the loader's Platform class (Fabric or NeoForge) when it loads, before Client.init(). */
    public static IPlatform PLATFORM;

    private PlatformUtil() {}

    public interface IPlatform {
        boolean isModLoaded(String id);

        Path getConfigFolder();
    }
}
