// Stand-in for Cloth Config's AbstractConfigListEntry and its field builders: one setting on the screen.
// The host types a value as a user would; save() hands the value to the save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {
    private final class_2561 name;
    private final Function<String, T> parser;
    private T value, defaultValue;
    private Consumer<T> saveConsumer = value -> {};

    AbstractConfigListEntry(class_2561 name, T value, Function<String, T> parser) {
        this.name = name;
        this.value = value;
        this.parser = parser;
    }

    public AbstractConfigListEntry<T> setDefaultValue(T defaultValue) { this.defaultValue = defaultValue; return this; }
    public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }
    public AbstractConfigListEntry<T> build() { return this; }

    public class_2561 getFieldName() { return name; }
    public T getValue() { return value; }
    public T getDefaultValue() { return defaultValue; }
    public void type(String text) { value = parser.apply(text); }
    public void save() { saveConsumer.accept(value); }
}
