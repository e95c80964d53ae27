// Stand-in for Minecraft 1.18.2's AbstractTexture.
package net.minecraft;

public abstract class class_1044 {}
