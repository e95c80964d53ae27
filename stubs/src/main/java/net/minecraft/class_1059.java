// Stand-in for Minecraft 1.18.2's SpriteAtlasTexture, with the stitch hook of
// Fabric API: stitching asks ClientSpriteRegistryCallback for ids, keeps those whose textures/<path>.png
// exists and lays them out in one row beside the missing sprite; upload binds them.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.client.ClientSpriteRegistryCallback;

public class class_1059 extends class_1044 {
    public static final class_2960 field_17898 = new class_2960("textures/atlas/particles.png");
    private final class_2960 id;
    private final Map<class_2960, class_1058> sprites = new HashMap<>();

    public class_1059(class_2960 id) { this.id = id; }

    public class_2960 method_24106() { return id; }

    public class_1058 method_4608(class_2960 id) {
        class_1058 sprite = sprites.get(id);
        return sprite != null ? sprite : sprites.get(class_1047.method_4539());
    }

    public class_4007 method_18163(class_3300 resources, Stream<class_2960> ids) {
        Set<class_2960> wanted = new LinkedHashSet<>();
        ids.forEach(wanted::add);
        ClientSpriteRegistryCallback.Registry registry = new ClientSpriteRegistryCallback.Registry(wanted);
        ClientSpriteRegistryCallback.event(id).listeners().forEach(l -> l.registerSprites(this, registry));
        List<class_2960> found = new ArrayList<>(List.of(class_1047.method_4539()));
        for (class_2960 sprite : wanted) {
            try (InputStream in = resources.method_14486(new class_2960(sprite.method_12836(), "textures/" + sprite.method_12832() + ".png")).method_14482()) {
                found.add(sprite);
            } catch (IOException e) {
                // no texture: not stitched
            }
        }
        List<class_1058> stitched = new ArrayList<>();
        // Each sprite gets an equal slice of u whatever its image size, and v always spans 0 to 1;
        // with three sprites the slices are 0 to 1/3, 1/3 to 2/3 and 2/3 to 1. Minecraft's
        // stitcher instead packs sprites by their pixel sizes.
        for (int i = 0; i < found.size(); i++) {
            stitched.add(new class_1058(found.get(i), (float) i / found.size(), (i + 1F) / found.size(), 0, 1));
        }
        return new class_4007(stitched);
    }

    public void method_18159(class_4007 data) {
        sprites.clear();
        for (class_1058 sprite : data.sprites) sprites.put(sprite.method_4598(), sprite);
    }

    public static class class_4007 {
        final List<class_1058> sprites;

        class_4007(List<class_1058> sprites) { this.sprites = sprites; }
    }
}
