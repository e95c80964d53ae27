// Stand-in for Minecraft 1.18.2's TagKey: a tag named by its id.
package net.minecraft;

public record class_6862(class_2960 comp_327) {}
