package com.daldeza.footprintparticle.config;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * NeoForge config screen factory.
 * 
 * Opens the Cloth Config screen on top of the given parent screen.
 */
public class ModConfigScreenFactory implements IConfigScreenFactory {
    @Override
    public Screen createScreen(ModContainer container, Screen parent) {
        // The container argument is never used; only the parent screen is passed to the Cloth
        // Config integration.
        return ClothConfigIntegration.createConfigScreen(parent);
    }
}
