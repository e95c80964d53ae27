// Stand-in for Minecraft 1.18.2's Direction; only its Axis is used.
package net.minecraft;

public class class_2350 {
    public enum class_2351 { field_11048, field_11052, field_11051 }
}
