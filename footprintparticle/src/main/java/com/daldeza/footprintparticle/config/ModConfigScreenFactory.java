package com.daldeza.footprintparticle.config;

import net.minecraft.class_437;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * NeoForge config screen factory.
 * 
 * Opens the Cloth Config screen on top of the given parent screen.
 */
public class ModConfigScreenFactory implements IConfigScreenFactory {
    @Override
    public class_437 createScreen(ModContainer container, class_437 parent) {
        // The container argument is never used; only the parent screen is passed to the Cloth
        // Config integration.
        return new ConfigScreen().build(parent);
    }
}
