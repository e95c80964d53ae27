// Stand-in for Minecraft 1.18.2's BlockTags.
package net.minecraft;

public class class_3481 {
    public static final class_6862 field_15463 = new class_6862(new class_2960("rails"));
}
