// Stand-in for Minecraft 1.18.2's ParticleTextureData: the "textures" of a
// particle description, null when the key is absent.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public class class_4089 {
    private final List<class_2960> textures;

    private class_4089(List<class_2960> textures) { this.textures = textures; }

    public static class_4089 method_18828(JsonObject json) {
        if (!json.has("textures")) return new class_4089(null);
        List<class_2960> textures = new ArrayList<>();
        for (JsonElement texture : json.getAsJsonArray("textures")) textures.add(new class_2960(texture.getAsString()));
        return new class_4089(textures);
    }

    public List<class_2960> method_18826() { return textures; }
}
