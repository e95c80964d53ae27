/*
 * Connects the mod to Fabric on the client. The static block fills PlatformUtil.PLATFORM with
 * Fabric loader lookups when the class is loaded, before onInitializeClient runs, so code reached
 * from Client.init can already ask whether a mod is loaded or where the config folder is.
 * Initialization then hooks the particles atlas. Each stitch texture that FppSpriteAtlas derives
 * from FppParticleRegistry.particlePaths is registered into that atlas as a class_2960 built from
 * its namespace and path.
 */
package com.daldeza.footprintparticle.loaders.fabric;

import com.daldeza.footprintparticle.Client;
import com.daldeza.footprintparticle.PlatformUtil;
import com.daldeza.footprintparticle.VersionUtil;
import com.daldeza.footprintparticle.particle.FppParticleRegistry;
import com.daldeza.footprintparticle.particle.FppSpriteAtlas;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.event.client.ClientSpriteRegistryCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

public class Platform implements ClientModInitializer {
    static {
        PlatformUtil.PLATFORM = new PlatformUtil.IPlatform() {
            @Override
            public boolean isModLoaded(String id) {
                return FabricLoader.getInstance().isModLoaded(id);
            }

            @Override
            public Path getConfigFolder() {
                return FabricLoader.getInstance().getConfigDir();
            }
        };
    }

    @Override
    public void onInitializeClient() {
        Client.init();

        ClientSpriteRegistryCallback.event(VersionUtil.getId("minecraft", "textures/atlas/particles.png")).register((atlasTexture, registry) -> {
            FppSpriteAtlas.forEachStitchTexture(FppParticleRegistry.particlePaths(), (namespace, path) ->
                registry.register(new class_2960(namespace, path)));
        });
    }
}
