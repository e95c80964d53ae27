package com.daldeza.footprintparticle;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1058;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;

/** The Minecraft calls whose names change between versions. */
public final class VersionUtil {
    private VersionUtil() {}

    public static class_2960 getId(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public static List<String> getEntityTagNames(class_1299<?> type) {
        return names(type.method_40124().method_40228());
    }

    /** The configured scale of the mob times the entity's own scale factor. */
    public static float getEntityScale(String entityId, List<String> tags, class_1309 entity) {
        return Client.CONFIG.getMobScale(entityId, tags) * entity.method_17825();
    }

    public static String getBlockName(class_2680 state) {
        return class_2378.field_11146.method_10221(state.method_26204()).toString();
    }

    public static List<String> getBlockTagNames(class_2680 state) {
        return names(state.method_40144());
    }

    /** The last part of the sprite's path, e.g. "watermark" for footprintparticle:particle/watermark. */
    public static String getSpriteName(class_1058 sprite) {
        String path = sprite.method_4598().method_12832();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static List<String> names(Stream<class_6862> tags) {
        return tags.map(tag -> tag.comp_327().toString()).toList();
    }
}
