/*
 * Supplies Mod Menu with a factory that builds this mod's ConfigScreen on top of the parent screen
 * that Mod Menu passes in.
 */
package com.daldeza.footprintparticle.loaders.fabric;

import com.daldeza.footprintparticle.config.ConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return (parent) -> new ConfigScreen().build(parent);
    }
}
