// Stand-in for Minecraft 1.18.2's MinecraftClient. Its constructor does what the
// real client does for mods at start: runs the Fabric "client" entrypoints, then loads the particle atlas.
// Resources are read from the classpath under assets/<namespace>/<path>.
package net.minecraft;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_702 field_1713 = new class_702();
    public class_437 field_1755;
    private final class_1060 textureManager = new class_1060();
    private final class_3300 resourceManager = id -> {
        InputStream in = class_310.class.getClassLoader().getResourceAsStream("assets/" + id.method_12836() + "/" + id.method_12832());
        if (in == null) throw new FileNotFoundException(id.toString());
        return () -> in;
    };

    public class_310() {
        instance = this;
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        class_1059 atlas = new class_1059(class_1059.field_17898);
        textureManager.method_4616(class_1059.field_17898, atlas);
        atlas.method_18159(atlas.method_18163(resourceManager, Stream.empty()));
    }

    public static class_310 method_1551() { return instance; }
    public class_1060 method_1531() { return textureManager; }
    public class_3300 method_1478() { return resourceManager; }
    public void method_1507(class_437 screen) { field_1755 = screen; }

    public void joinWorld(class_638 world, class_746 player) {
        field_1687 = world;
        field_1724 = player;
        field_1713.setWorld(world);
    }
}
