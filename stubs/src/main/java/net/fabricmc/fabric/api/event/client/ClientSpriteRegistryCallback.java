// Stand-in for Fabric API's ClientSpriteRegistryCallback (1.18.2): one event per atlas, fired when the
// atlas stitches (see class_1059); Registry adds sprite ids to that stitch.
package net.fabricmc.fabric.api.event.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1059;
import net.minecraft.class_2960;

public interface ClientSpriteRegistryCallback {
    Map<class_2960, Event<ClientSpriteRegistryCallback>> EVENTS = new HashMap<>();

    void registerSprites(class_1059 atlasTexture, Registry registry);

    static Event<ClientSpriteRegistryCallback> event(class_2960 atlasId) { return EVENTS.computeIfAbsent(atlasId, id -> new Event<>()); }

    class Registry {
        private final Set<class_2960> ids;

        public Registry(Set<class_2960> ids) { this.ids = ids; }

        public void register(class_2960 id) { ids.add(id); }
    }
}
