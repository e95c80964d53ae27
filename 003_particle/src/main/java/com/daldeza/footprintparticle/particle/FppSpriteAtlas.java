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

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.TexturesParticle;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.MissingTextureSprite;
import net.minecraft.client.renderer.texture.Texture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.JSONUtils;
import net.minecraft.util.ResourceLocation;

/** Resolution of particle textures to atlas sprites, and the particle-description loading that feeds it.
 */
public final class FppSpriteAtlas {
    private FppSpriteAtlas() {}

    /** Looks up a particle texture in the particle atlas. Returns {@code null} when the atlas is not
     *  available or the lookup fails.
     */
    public static TextureAtlasSprite sprite(ResourceLocation particleTexture) {
        // A null or non-atlas texture fails the instanceof check below and yields null.
        Texture texture = Minecraft.func_71410_x().func_110434_K().func_229267_b_(AtlasTexture.field_215262_g);
        if (!(texture instanceof AtlasTexture)) return null;
        try {
            return ((AtlasTexture)texture).func_195424_a(particleTexture);
        } catch (IllegalStateException e) {
            // The atlas could not provide a sprite; treat it as "not stitched".
            return null;
        }
    }

    /** Resolves each referenced texture to its atlas sprite, omitting any that could not be resolved. */
    public static List<TextureAtlasSprite> spritesOf(List<ResourceLocation> particleTextures) {
        // Input order is kept and unresolved entries are dropped, so the result may be shorter
        // than the input or empty.
        List<TextureAtlasSprite> sprites = new ArrayList<>(particleTextures.size());
        for (ResourceLocation id : particleTextures) {
            TextureAtlasSprite sprite = sprite(id);
            if (sprite != null) sprites.add(sprite);
        }
        return sprites;
    }

    /** Re-reads a set's particle-description file and rebinds its sprites. When no sprite can be resolved,
     *  the set falls back to the missing-texture sprite; if even that is unavailable, the set is left as is.
     */
    public static void reload(FppSpriteSet spriteSet) {
        List<ResourceLocation> textures = readTextures(spriteSet.particlePath());
        List<TextureAtlasSprite> sprites = spritesOf(textures);
        // Binding the missing-texture sprite keeps the set non-empty, so index-based lookups in
        // FppSpriteSet have an entry to return.
        if (sprites.isEmpty()) {
            TextureAtlasSprite missing = sprite(MissingTextureSprite.func_195675_b());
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
            for (ResourceLocation texture : readTextures(particlePath)) {
                // The namespace and path come after conversion, e.g. a reference
                // "footprintparticle:footprint" is passed on as "footprintparticle" and
                // "particle/footprint".
                adder.accept(texture.func_110624_b(), texture.func_110623_a());
            }
        }
    }

    /** Reads a particle description file into atlas-relative sprite ids. Failures are logged and yield an
     *  empty list.
     */
    public static List<ResourceLocation> readTextures(String particlePath) {
        List<ResourceLocation> textures = new ArrayList<>();
        try {
            // For example, "footprint" is read from footprintparticle:particles/footprint.json.
            ResourceLocation descriptorId = VersionUtil.getId("footprintparticle", "particles/" + particlePath + ".json");
            InputStream stream = Minecraft.func_71410_x().func_195551_G().func_199002_a(descriptorId).func_199027_b();
            // Closing the reader also closes the underlying stream.
            try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                TexturesParticle description = TexturesParticle.func_217595_a(JSONUtils.func_212743_a(reader));
                List<ResourceLocation> referenced = description.func_217596_a();
                // An absent or empty list yields an empty result, so reload falls back to the
                // missing-texture sprite.
                if (referenced == null || referenced.isEmpty()) {
                    Client.LOGGER.warn("Particle description for '{}' has no \"textures\"; its textures stay unavailable until the file can be read again.", particlePath);
                    return textures;
                }
                for (ResourceLocation texture : referenced) textures.add(toAtlasTexture(texture));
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
    private static ResourceLocation toAtlasTexture(ResourceLocation texture) {
        String path = texture.func_110623_a();
        // Because of this check, "mod:particle/x" and "mod:x" map to the same sprite id.
        if (path.startsWith("particle/")) return texture;
        return VersionUtil.getId(texture.func_110624_b(), "particle/" + path);
    }
}
