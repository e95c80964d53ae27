// Stand-in for Minecraft 1.18.2's AbstractMinecartEntity.
package net.minecraft;

public class class_1688 extends class_1297 {
    public class_1688(class_1299<?> type, class_1937 world) { super(type, world); }

    /**
     * Unlike the game's minecart, it never moves along rails.
     */
    @Override public void method_5773() { super.method_5773(); }
}
