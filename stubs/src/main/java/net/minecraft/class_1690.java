// Stand-in for Minecraft 1.18.2's BoatEntity: floats while water is at its feet.
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1299<?> type, class_1937 world) { super(type, world); }

    @Override public void method_5773() { super.method_5773(); }

    private boolean method_7545() { return field_6002.method_8320(method_24515()).method_27852(class_2246.field_10382); }
}
