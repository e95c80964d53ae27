// Stand-in for Minecraft 1.18.2's TranslatableText; no language is loaded, so
// it reads as its key.
package net.minecraft;

public record class_2588(String key) implements class_2561 {
    @Override public String method_10851() { return key; }
}
