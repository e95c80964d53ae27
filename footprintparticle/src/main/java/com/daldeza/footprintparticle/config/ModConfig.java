/*
 * Holds every setting as a package-private field. Gson reads and writes these fields by name, and
 * ConfigScreen edits them by reflection. load and save move the whole object to and from one JSON
 * file. The lookup methods check mobs and blocks against the lists by exact id or by "#tag".
 * mobSettings and blockSettings strings are split afresh on every lookup, with nothing cached.
 */
package com.daldeza.footprintparticle.config;

import com.daldeza.footprintparticle.Client;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * The settings, kept in one JSON file. Mobs and blocks are named by id ("minecraft:zombie") or tag
 * ("#minecraft:rails"); in mobSettings and blockSettings such a name is followed by name=value pairs,
 * e.g. "minecraft:horse scale=1.5 front=0.4 lateral=0.2 interval=1.2 textures=footprint/paw".
 */
public class ModConfig {
    /**
     * With pretty printing the file gets one key per line, formatted like "secPerPrint": 0.4,
     * which the tests search for.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Being transient keeps the path out of the JSON and out of the config screen's entries.
     */
    private transient Path file;

    WorkMode enableMod = WorkMode.ALL;
    WorkMode swimPopLevel = WorkMode.ALL;
    WorkMode snowDustLevel = WorkMode.ALL;
    WorkMode waterSplashLevel = WorkMode.ALL;
    boolean enableBoatTrail = true;
    boolean canGenWhenInvisible = false;
    float genDistance = 32;
    float secPerPrint = 0.4F;
    float railFlameRange = 0.3F;
    float genHeightGap = 0.5F;
    float hardnessGate = 0.7F;
    float footprintAlpha = 0.6F;
    /**
     * In seconds. FootprintParticle multiplies it by 20 to get ticks, so 10 becomes 200 ticks.
     */
    float footprintLifetime = 10;
    float watermarkAlpha = 0.8F;
    float watermarkLifetime = 5;
    int wetDuration = 5;
    List<String> mobBlackList = List.of();
    List<String> blockBlackList = List.of();
    List<String> blockWhiteList = List.of();
    List<String> mobSettings = List.of();
    List<String> blockSettings = List.of();

    /** Reads the file; writes the defaults there when it is absent, and warns and uses them when it can't be read. */
    public static ModConfig load(Path file) {
        ModConfig config = new ModConfig();
        config.file = file;
        // A first start writes the defaults so the user has a file to edit.
        if (!Files.exists(file)) {
            config.save();
            return config;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            // Gson starts from the no-argument constructor, so keys missing from the file keep
            // their initial values. For example, a file holding only secPerPrint still gives
            // hardnessGate 0.7.
            ModConfig read = GSON.fromJson(reader, ModConfig.class);
            // fromJson returns null for an empty file, and then the defaults are kept.
            if (read != null) config = read;
        } catch (Exception e) {
            Client.LOGGER.warn("Could not read the config file {}; using the defaults.", file, e);
        }
        // Gson never sets the transient path, so it is set again here. Without it, a later save
        // would have no file to write.
        config.file = file;
        return config;
    }

    public void save() {
        try {
            // Creates the config folder if needed. A write failure is only logged, and the
            // in-memory values stay as they are.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            Client.LOGGER.warn("Could not write the config file {}.", file, e);
        }
    }

    public WorkMode getEnableMod() { return enableMod; }
    public WorkMode getSwimPopLevel() { return swimPopLevel; }
    public WorkMode getSnowDustLevel() { return snowDustLevel; }
    public WorkMode getWaterSplashLevel() { return waterSplashLevel; }
    public boolean isEnableBoatTrail() { return enableBoatTrail; }
    public boolean getCanGenWhenInvisible() { return canGenWhenInvisible; }
    /**
     * Returns the square of genDistance: the default 32 gives 1024.
     */
    public double getGenDistSqr() { return genDistance * genDistance; }
    public float getSecPerPrint() { return secPerPrint; }
    public float getRailFlameRange() { return railFlameRange; }
    public float getGenHeightGap() { return genHeightGap; }
    public float getHardnessGate() { return hardnessGate; }
    public float getFootprintAlpha() { return footprintAlpha; }
    public float getFootprintLifetime() { return footprintLifetime; }
    public float getWatermarkAlpha() { return watermarkAlpha; }
    public float getWatermarkLifetime() { return watermarkLifetime; }
    public int getWetDuration() { return wetDuration; }

    public boolean isBlackListMob(String id, List<String> tags) { return listed(mobBlackList, id, tags); }
    /**
     * Scale and interval default to 1 when no matching pair exists. Front and lateral below
     * default to NaN, which marks them as unset.
     */
    public float getMobScale(String id, List<String> tags) { return number(mobSettings, id, tags, "scale", 1); }
    public float getMobInterval(String id, List<String> tags) { return number(mobSettings, id, tags, "interval", 1); }
    public float getMobFront(String id, List<String> tags) { return number(mobSettings, id, tags, "front", Float.NaN); }
    public float getMobLateral(String id, List<String> tags) { return number(mobSettings, id, tags, "lateral", Float.NaN); }

    /** The texture names set for the mob, or null. */
    public String[] getMobTextures(String id, List<String> tags) {
        // The value is split on '/', so "textures=footprint/paw" gives ["footprint", "paw"].
        String textures = setting(mobSettings, id, tags, "textures");
        return textures == null ? null : textures.split("/");
    }

    public boolean isBlackListBlock(String name, List<String> tags) { return listed(blockBlackList, name, tags); }
    public boolean isWhiteListBlock(String name, List<String> tags) { return listed(blockWhiteList, name, tags); }
    public float getBlockHeight(String name, List<String> tags) { return number(blockSettings, name, tags, "height", 0); }

    private static boolean matches(String key, String id, List<String> tags) {
        // && binds tighter than ||, so a key matches either the exact id or, when it starts with
        // '#', a tag equal to the rest of the key. "minecraft:sand" without '#' never matches the
        // tag minecraft:sand.
        return key.equals(id) || key.startsWith("#") && tags.contains(key.substring(1));
    }

    private static boolean listed(List<String> keys, String id, List<String> tags) {
        return keys.stream().anyMatch(key -> matches(key, id, tags));
    }

    /**
     * Scans the entries in order and returns the value of the first name= pair inside the first
     * matching entry that has one. A matching entry without that name does not stop the search.
     * Checking the name together with '=' keeps "scale" from matching a longer name that starts
     * with it.
     */
    private static String setting(List<String> entries, String id, List<String> tags, String name) {
        for (String entry : entries) {
            String[] parts = entry.trim().split("\\s+");
            if (!matches(parts[0], id, tags)) continue;
            for (int i = 1; i < parts.length; i++) {
                if (parts[i].startsWith(name + "=")) return parts[i].substring(name.length() + 1);
            }
        }
        return null;
    }

    private static float number(List<String> entries, String id, List<String> tags, String name, float unset) {
        String value = setting(entries, id, tags, name);
        // A value that is not a number makes Float.parseFloat throw NumberFormatException, which
        // reaches the caller.
        return value == null ? unset : Float.parseFloat(value);
    }
}
