// Stand-in for Cloth Config's ConfigEntryBuilder: each field reads typed text as its kind of value.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public AbstractConfigListEntry<Boolean> startBooleanToggle(class_2561 name, boolean value) { return new AbstractConfigListEntry<>(name, value, Boolean::valueOf); }
    /**
     * Text that does not parse throws NumberFormatException here, whereas Cloth Config's number
     * fields mark the entry as having an error.
     */
    public AbstractConfigListEntry<Float> startFloatField(class_2561 name, float value) { return new AbstractConfigListEntry<>(name, value, Float::valueOf); }
    public AbstractConfigListEntry<Integer> startIntField(class_2561 name, int value) { return new AbstractConfigListEntry<>(name, value, Integer::valueOf); }
    public <T extends Enum<T>> AbstractConfigListEntry<T> startEnumSelector(class_2561 name, Class<T> type, T value) {
        return new AbstractConfigListEntry<>(name, value, text -> Enum.valueOf(type, text));
    }
    public AbstractConfigListEntry<List<String>> startStrList(class_2561 name, List<String> value) {
        return new AbstractConfigListEntry<>(name, value, text -> text.isBlank() ? List.of() : List.of(text.split("\\s*,\\s*")));
    }
}
