// Stand-in for Cloth Config's ConfigBuilder: categories of entries, built into a ClothConfigScreen.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.Map;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Unlike Cloth Config, which keys categories by the text itself, this keys them by the name's
 * string, so names that read alike share one category.
 */
public class ConfigBuilder {
    private class_437 parent;
    private class_2561 title;
    private Runnable savingRunnable = () -> {};
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    public ConfigBuilder setParentScreen(class_437 parent) { this.parent = parent; return this; }
    public ConfigBuilder setTitle(class_2561 title) { this.title = title; return this; }
    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) { this.savingRunnable = savingRunnable; return this; }
    public ConfigCategory getOrCreateCategory(class_2561 name) { return categories.computeIfAbsent(name.method_10851(), key -> new ConfigCategory()); }
    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }

    public class_437 build() { return new ClothConfigScreen(parent, title, categories, savingRunnable); }
}
