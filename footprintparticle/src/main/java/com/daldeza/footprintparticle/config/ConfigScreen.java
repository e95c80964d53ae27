/*
 * Builds the Cloth Config screen by reflecting over ModConfig's instance fields, making one entry
 * per field. The entry kind is picked from the runtime class of the field's current value. Current
 * values come from Client.CONFIG and defaults from a fresh ModConfig. On save, each entry's
 * consumer writes its value back into that same config object by reflection, and then the saving
 * runnable writes the file.
 */
package com.daldeza.footprintparticle.config;

import com.daldeza.footprintparticle.Client;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_437;

/** The Cloth Config screen: one entry for each setting of the config, with its default. */
public class ConfigScreen {
    /** Saving puts the values into Client.CONFIG and writes its file. */
    public class_437 build(class_437 parent) {
        // config is captured once here. If Client.CONFIG is replaced later, saving this screen
        // still updates and writes the captured object.
        ModConfig config = Client.CONFIG, defaults = new ModConfig();
        ConfigBuilder builder = ConfigBuilder.create().setParentScreen(parent)
                .setTitle(new class_2588("footprintparticle.config.title")).setSavingRunnable(config::save);
        ConfigEntryBuilder entries = builder.entryBuilder();
        ConfigCategory general = builder.getOrCreateCategory(new class_2588("footprintparticle.config.general"));
        // getDeclaredFields returns every field declared in ModConfig. The entries appear in the
        // order reflection returns them, and the tests reach some entries by index.
        for (Field field : ModConfig.class.getDeclaredFields()) {
            // Skips a field if it is static (GSON) or transient (the file path). Each remaining
            // field becomes one entry.
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) general.addEntry(entry(entries, field, config, defaults));
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private static AbstractConfigListEntry<?> entry(ConfigEntryBuilder entries, Field field, ModConfig config, ModConfig defaults) {
        // The key is built from the field name, for example footprintparticle.config.secPerPrint.
        // The tests look entries up by this key.
        class_2561 name = new class_2588("footprintparticle.config." + field.getName());
        Consumer<Object> save = value -> {
            try {
                // Reflection access works without setAccessible because ModConfig's fields are
                // package-private and this class is in the same package. Moving either class out
                // of the package would turn these accesses into IllegalStateExceptions.
                field.set(config, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
        try {
            // Primitive fields come back boxed, so a float field like secPerPrint (0.4F) arrives
            // as a Float and takes the float branch.
            Object value = field.get(config), defaultValue = field.get(defaults);
            if (value instanceof Boolean b) return entries.startBooleanToggle(name, b).setDefaultValue((Boolean) defaultValue).setSaveConsumer(save::accept).build();
            if (value instanceof Float f) return entries.startFloatField(name, f).setDefaultValue((Float) defaultValue).setSaveConsumer(save::accept).build();
            if (value instanceof Integer i) return entries.startIntField(name, i).setDefaultValue((Integer) defaultValue).setSaveConsumer(save::accept).build();
            if (value instanceof WorkMode m) return entries.startEnumSelector(name, WorkMode.class, m).setDefaultValue((WorkMode) defaultValue).setSaveConsumer(save::accept).build();
            // Any value that matched none of the four checks above is treated as a list of
            // strings, which fits the five List<String> fields.
            return entries.startStrList(name, (List<String>) value).setDefaultValue((List<String>) defaultValue).setSaveConsumer(save::accept).build();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
