/*
 * Plugs the mod into NeoForge on the client side. The static block installs the platform hooks
 * when the class is initialized, which happens before the constructor runs. The constructor can
 * therefore call Client.init, which needs PlatformUtil.PLATFORM for the config folder, and then
 * register the config screen factory.
 */
package com.daldeza.footprintparticle.loaders.neoforge;

import com.daldeza.footprintparticle.Client;
import com.daldeza.footprintparticle.PlatformUtil;
import com.daldeza.footprintparticle.config.ModConfigScreenFactory;

import java.nio.file.Path;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client dist only, so NeoForge does not load this entry class on a dedicated server.
 */
@Mod(value = "footprintparticle", dist = Dist.CLIENT)
public class Platform {
    static {
        PlatformUtil.PLATFORM = new PlatformUtil.IPlatform() {
            @Override
            public boolean isModLoaded(String id) {
                return ModList.get().isLoaded(id);
            }

            @Override
            public Path getConfigFolder() {
                return FMLPaths.CONFIGDIR.get();
            }
        };
    }

    public Platform(ModContainer container) {
        Client.init();
        // Registered after init, so a screen opened through this extension point starts from the
        // values just loaded.
        container.registerExtensionPoint(IConfigScreenFactory.class, ModConfigScreenFactory::new);
    }
}
