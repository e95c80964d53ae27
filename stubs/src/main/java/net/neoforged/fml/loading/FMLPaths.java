// Stand-in for NeoForge's FMLPaths: the game dir (system property gameDir, else the working dir) and
// its config folder.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) { this.relative = relative; }

    public Path get() { return Path.of(System.getProperty("gameDir", "."), relative); }
}
