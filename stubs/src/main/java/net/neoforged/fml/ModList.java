// Stand-in for NeoForge's ModList: the mods named in META-INF/neoforge.mods.toml.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() { return INSTANCE; }

    /**
     * Counts any modId written in the first toml found as loaded.
     */
    public boolean isLoaded(String modId) {
        try (InputStream in = ModList.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
            return in != null && new String(in.readAllBytes()).contains("modId = \"" + modId + "\"");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
