/*
 * Checks the config from file to effect, through the Fabric and NeoForge entry points. It covers:
 * writing defaults on a first start, reading a partial user file, and falling back on a broken
 * one; matching mobs and blocks by id or tag; and opening the Cloth screen from Mod Menu and from
 * the NeoForge extension point, saving through it, and seeing the saved value change footprint
 * spawning. The Game helpers provide the world, the walking and the config file.
 */
package com.daldeza.footprintparticle;

import static com.daldeza.footprintparticle.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import com.daldeza.footprintparticle.loaders.fabric.Platform;
import com.daldeza.footprintparticle.particle.FootprintParticle;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2588;
import net.minecraft.class_437;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class ConfigTest {
    static final class_437 PARENT = new class_437(new class_2588("menu.modlist")) {};

    /**
     * Finds an entry by the translation key ConfigScreen builds from the field name. orElseThrow
     * fails the test if no entry has it.
     */
    static AbstractConfigListEntry<?> entry(ClothConfigScreen screen, String name) {
        return screen.categories.values().iterator().next().entries.stream()
                .filter(e -> e.getFieldName().method_10851().equals("footprintparticle.config." + name)).findFirst().orElseThrow();
    }

    @Test
    void clientStartWritesTheDefaultsAndReadsTheUsersFile() throws Exception {
        Path file = Path.of(System.getProperty("gameDir"), "config", "footprintparticle.json");
        // Deleted first so the start below must create the file with defaults.
        Files.deleteIfExists(file);
        new Platform().onInitializeClient();
        assertTrue(Files.readString(file).contains("\"secPerPrint\": 0.4"));
        Files.writeString(file, "{\"secPerPrint\": 1.5}");
        new Platform().onInitializeClient();
        assertEquals(1.5F, Client.CONFIG.getSecPerPrint());
        // hardnessGate is absent from the file, so it keeps its default of 0.7.
        assertEquals(0.7F, Client.CONFIG.getHardnessGate());
        Files.writeString(file, "{\"secPerPrint\": [");
        new Platform().onInitializeClient();
        // Unparseable JSON falls back to the defaults, and the next line checks that the broken
        // file is not overwritten.
        assertEquals(0.4F, Client.CONFIG.getSecPerPrint());
        assertEquals("{\"secPerPrint\": [", Files.readString(file));
    }

    @Test
    void mobsAndBlocksMatchByIdOrTagWithDefaultsWhenUnset() throws Exception {
        config("{\"mobSettings\": [\"#minecraft:undead lateral=0.3\"], \"blockSettings\": [\"minecraft:sand height=0.1\"]}");
        List<String> undead = List.of("minecraft:undead");
        assertEquals(0.3F, Client.CONFIG.getMobLateral("minecraft:zombie", undead));
        assertTrue(Float.isNaN(Client.CONFIG.getMobFront("minecraft:zombie", undead)));
        assertEquals(1F, Client.CONFIG.getMobScale("minecraft:zombie", undead) * Client.CONFIG.getMobInterval("minecraft:zombie", undead));
        assertEquals(0.1F, Client.CONFIG.getBlockHeight("minecraft:sand", List.of()));
        // sandstone carries the tag minecraft:sand, but the key has no '#', so it does not match
        // and the unset default of 0 applies.
        assertEquals(0F, Client.CONFIG.getBlockHeight("minecraft:sandstone", List.of("minecraft:sand")));
    }

    @Test
    void modMenuOpensTheScreenWhoseSavedValuesTheMixinsUse() throws Exception {
        config("{\"secPerPrint\": 1.5}");
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ClothConfigScreen screen = (ClothConfigScreen) api.getModConfigScreenFactory().create(PARENT);
        assertSame(PARENT, screen.parent);
        assertEquals(1.5F, entry(screen, "secPerPrint").getValue());
        assertEquals(0.4F, entry(screen, "secPerPrint").getDefaultValue());
        // There are 21 instance fields: 4 WorkMode, 2 boolean, 9 float, 1 int and 5 list fields.
        assertEquals(21, screen.categories.values().iterator().next().entries.size());
        entry(screen, "enableMod").type("OFF");
        screen.saveAll(false);
        assertTrue(Files.readString(configFile()).contains("\"enableMod\": \"OFF\""));
        // With enableMod saved as OFF, a zombie walking on sand leaves no footprints.
        assertTrue(of(walk(zombie(), 65, SAND, 0.2, 3), FootprintParticle.class).isEmpty());
    }

    @Test
    void neoForgeOpensTheSameScreenFromItsExtensionPoint() throws Exception {
        config("{\"mobBlackList\": [\"minecraft:pig\"]}");
        ModContainer container = new ModContainer("footprintparticle");
        new com.daldeza.footprintparticle.loaders.neoforge.Platform(container);
        ClothConfigScreen screen = (ClothConfigScreen) container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, PARENT);
        assertEquals(List.of("minecraft:pig"), entry(screen, "mobBlackList").getValue());
        // The list is typed as comma-separated text. Adding the undead tag blacklists the zombie
        // by tag, which the last line checks.
        entry(screen, "mobBlackList").type("minecraft:pig, #minecraft:undead");
        screen.saveAll(false);
        assertTrue(Files.readString(configFile()).contains("#minecraft:undead"));
        assertTrue(of(walk(zombie(), 65, SAND, 0.2, 3), FootprintParticle.class).isEmpty());
    }
}
