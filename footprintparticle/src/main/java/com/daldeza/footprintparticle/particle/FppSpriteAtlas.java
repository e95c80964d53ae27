package com.daldeza.footprintparticle.particle;

import com.daldeza.footprintparticle.Client;
import com.daldeza.footprintparticle.VersionUtil;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_310;
import net.minecraft.class_4089;
import net.minecraft.class_1059;
import net.minecraft.class_1047;
import net.minecraft.class_1044;
import net.minecraft.class_1058;
import net.minecraft.class_3518;
import net.minecraft.class_2960;

/** Resolution of particle textures to atlas sprites, and the particle-description loading that feeds it.
 */
public final class FppSpriteAtlas {
    private FppSpriteAtlas() {}

    /** Looks up a particle texture in the particle atlas. Returns {@code null} when the atlas is not
     *  available or the lookup fails.
     */
    public static class_1058 sprite(class_2960 particleTexture) {
        // A null or non-atlas texture fails the instanceof check below and yields null.
        class_1044 texture = class_310.method_1551().method_1531().method_4619(class_1059.field_17898);
        if (!(texture instanceof class_1059)) return null;
        try {
            return ((class_1059)texture).method_4608(particleTexture);
        } catch (IllegalStateException e) {
            // The atlas could not provide a sprite; treat it as "not stitched".
            return null;
        }
    }

    /** Resolves each referenced texture to its atlas sprite, omitting any that could not be resolved. */
    public static List<class_1058> spritesOf(List<class_2960> particleTextures) {
        // Input order is kept and unresolved entries are dropped, so the result may be shorter
        // than the input or empty.
        List<class_1058> sprites = new ArrayList<>(particleTextures.size());
        for (class_2960 id : particleTextures) {
            class_1058 sprite = sprite(id);
            if (sprite != null) sprites.add(sprite);
        }
        return sprites;
    }

    /** Re-reads a set's particle-description file and rebinds its sprites. When no sprite can be resolved,
     *  the set falls back to the missing-texture sprite; if even that is unavailable, the set is left as is.
     */
    public static void reload(FppSpriteSet spriteSet) {
        List<class_2960> textures = readTextures(spriteSet.particlePath());
        List<class_1058> sprites = spritesOf(textures);
        // Binding the missing-texture sprite keeps the set non-empty, so index-based lookups in
        // FppSpriteSet have an entry to return.
        if (sprites.isEmpty()) {
            class_1058 missing = sprite(class_1047.method_4539());
            if (missing == null) return;   // atlas unavailable; a later reload will rebind it
            sprites = Collections.singletonList(missing);
        }
        spriteSet.rebind(sprites);
    }

    /** Passes the namespace and path of every texture referenced by the given particle descriptions to
     *  {@code adder}, so they can be added to a stitch.
     */
    public static void forEachStitchTexture(Iterable<String> particlePaths, BiConsumer<String, String> adder) {
        for (String particlePath : particlePaths) {
            for (class_2960 texture : readTextures(particlePath)) {
                // The namespace and path come after conversion, e.g. a reference
                // "footprintparticle:footprint" is passed on as "footprintparticle" and
                // "particle/footprint".
                adder.accept(texture.method_12836(), texture.method_12832());
            }
        }
    }

    /** Reads a particle description file into atlas-relative sprite ids. Failures are logged and yield an
     *  empty list.
     */
    public static List<class_2960> readTextures(String particlePath) {
        List<class_2960> textures = new ArrayList<>();
        try {
            // For example, "footprint" is read from footprintparticle:particles/footprint.json.
            class_2960 descriptorId = VersionUtil.getId("footprintparticle", "particles/" + particlePath + ".json");
            InputStream stream = class_310.method_1551().method_1478().method_14486(descriptorId).method_14482();
            // Closing the reader also closes the underlying stream.
            try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                class_4089 description = class_4089.method_18828(class_3518.method_15255(reader));
                List<class_2960> referenced = description.method_18826();
                // An absent or empty list yields an empty result, so reload falls back to the
                // missing-texture sprite.
                if (referenced == null || referenced.isEmpty()) {
                    Client.LOGGER.warn("Particle description for '{}' has no \"textures\"; its textures stay unavailable until the file can be read again.", particlePath);
                    return textures;
                }
                for (class_2960 texture : referenced) textures.add(toAtlasTexture(texture));
            }
        } catch (FileNotFoundException e) {
            Client.LOGGER.warn("No particle description found for '{}'; its textures stay unavailable until the file can be read again.", particlePath);
        } catch (Exception e) {
            Client.LOGGER.warn("Failed to read particle description for '{}'; its textures stay unavailable until the file can be read again.", particlePath, e);
        }
        return textures;
    }

    /** Converts a particle texture reference to a sprite id in the particle directory. A reference
     *  already written as {@code particle/...} is used directly; otherwise {@code particle/} is prepended
     *  to its path.
     */
    private static class_2960 toAtlasTexture(class_2960 texture) {
        String path = texture.method_12832();
        // Because of this check, "mod:particle/x" and "mod:x" map to the same sprite id.
        if (path.startsWith("particle/")) return texture;
        return VersionUtil.getId(texture.method_12836(), "particle/" + path);
    }
}
