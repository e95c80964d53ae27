// Stand-in for Minecraft 1.18.2's Blocks: the blocks the mod and the host use.
package net.minecraft;

public class class_2246 {
    /**
     * Only these ten blocks exist in this stub, so any other block id is absent from the registry.
     */
    public static final class_2248 field_10124 = register("air", new class_2248(0, class_265.EMPTY, false));
    public static final class_2248 field_10340 = register("stone", new class_2248(1.5F, class_265.CUBE, true));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(0.6F, class_265.CUBE, true));
    public static final class_2248 field_10566 = register("dirt", new class_2248(0.5F, class_265.CUBE, true));
    public static final class_2248 field_10382 = register("water", new class_2248(100, class_265.EMPTY, false));
    public static final class_2248 field_10102 = register("sand", new class_2248(0.5F, class_265.CUBE, true));
    public static final class_2248 field_10167 = register("rail", new class_2248(0.7F, class_265.EMPTY, false, class_3481.field_15463));
    public static final class_2248 field_10425 = register("powered_rail", new class_2248(0.7F, class_265.EMPTY, false, class_3481.field_15463));
    public static final class_2248 field_10477 = register("snow", new class_2248(0.1F, class_265.EMPTY, true));
    public static final class_2248 field_10491 = register("snow_block", new class_2248(0.2F, class_265.CUBE, true));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_2378.field_11146, new class_2960(id), block);
    }
}
