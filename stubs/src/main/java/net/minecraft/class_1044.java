// Stand-in for Minecraft 1.18.2's AbstractTexture (intermediary class_1044).
package net.minecraft;

public abstract class class_1044 {}
