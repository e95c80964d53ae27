/*
 * Builds a small block world, walks several entities along +X through it, and prints the particles
 * each run leaves in the client's particle list. It also renders the first print into a vertex
 * buffer and prints the vertices. It then opens the config screen once through the Mod Menu
 * entrypoint and once through the NeoForge extension point. Finally it types one value, saves, and
 * prints the JSON file written. fill and run share the static client and world, so the rows must
 * be filled before any entity walks them.
 */
package example;

import com.daldeza.footprintparticle.loaders.neoforge.Platform;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeMap;
import java.util.stream.Collectors;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * The host's part, as Minecraft with Fabric (or NeoForge) does it: starts the client, moves entities
 * through a small world and prints the particles the mod makes; then opens the config screen from
 * Mod Menu and from NeoForge, changes one value and saves it.
 */
public class Main {
    static class_310 client = new class_310();
    static class_638 world = new class_638();

    public static void main(String[] args) throws Exception {
        // Rows along +X: sand then snow (z 0), a pool then stone (z -5), a lake (z -10), rails (z 5).
        fill(0, 0, 10, 64, class_2246.field_10102);
        // Two layers, from x 10 up to 16, with the upper one at y 65. The walker therefore steps
        // up one block where the first row's single layer ends.
        fill(0, 10, 16, 64, class_2246.field_10566);
        fill(0, 10, 16, 65, class_2246.field_10477);
        fill(-5, 0, 10, 63, class_2246.field_10340);
        // The pool is two blocks deep (y 64 and 65) for x 0 to 3. The stone fill on the next line
        // continues the row at y 64 from x 4 on.
        fill(-5, 0, 4, 64, class_2246.field_10382);
        fill(-5, 0, 4, 65, class_2246.field_10382);
        fill(-5, 4, 10, 64, class_2246.field_10340);
        fill(-10, 0, 20, 64, class_2246.field_10382);
        fill(5, 0, 50, 65, class_2246.field_10167);
        class_746 player = new class_746(new class_1299<>("player"), world);
        client.joinWorld(world, player);
        class_1299<class_1309> zombie = new class_1299<>("zombie", new class_6862(new class_2960("undead")));
        class_1309 swimmer = new class_1309(zombie, world);
        swimmer.method_5796(true);

        run("player walking on sand, sprinting on snow", player, 65, 0, 0.2, 70);
        // Index 0 is the first particle the run added after run cleared the list.
        class_703 print = client.field_1713.particles.get(0);
        class_287 buffer = new class_287();
        // Rendered with tick delta 0 from a camera at (0, 66.6, 0), so the printed coordinates are
        // relative to that camera.
        print.method_3074(buffer, new class_4184(new class_243(0, 66.6, 0)), 0);
        System.out.println("  " + print + ", drawn from (0, 66.6, 0) as x y z u v r g b a light:");
        // Each vertex holds ten numbers: position, texture u v, colour r g b a, and packed light,
        // printed here as an int.
        for (double[] v : buffer.vertices) System.out.printf("    %.3f %.3f %.3f  %.3f %.3f  %.1f %.1f %.1f %.2f  %d%n", v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], (int) v[9]);
        run("zombie leaving the pool onto stone", new class_1309(zombie, world), 65, -5, 0.2, 40);
        run("zombie swimming in the pool", swimmer, 64.5, -5, 0.05, 5);
        run("boat in the lake", new class_1690(new class_1299<>("boat"), world), 64.5, -10, 0.35, 20);
        run("boat on sand", new class_1690(new class_1299<>("boat"), world), 65, 0, 0.35, 20);
        run("minecart on rails", new class_1688(new class_1299<>("minecart"), world), 65, 5, 0.4, 100);

        class_437 parent = new class_437(new class_2588("menu.modlist")) {};
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        show("Mod Menu", modMenu.getModConfigScreenFactory().create(parent));
        // The Platform constructor must run before getCustomExtension below. Otherwise no
        // IConfigScreenFactory is registered and orElseThrow fails. It also calls Client.init,
        // which reloads Client.CONFIG from the file.
        ModContainer container = new ModContainer("footprintparticle");
        new Platform(container);
        ClothConfigScreen screen = show("NeoForge", container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, parent));
        // Index 7 is secPerPrint when the entries follow ModConfig's field order: four WorkMode
        // fields, two booleans, genDistance, then secPerPrint.
        screen.categories.values().iterator().next().entries.get(7).type("0.8");
        // Runs each entry's save consumer and then the saving runnable, which writes the JSON file
        // read two lines below.
        screen.saveAll(false);
        Path file = FabricLoader.getInstance().getConfigDir().resolve("footprintparticle.json");
        System.out.println("secPerPrint typed as 0.8 and saved; " + file + ":\n" + Files.readString(file));
    }

    /**
     * Lays one layer at height y for x from fromX up to but not including toX. Each x covers a
     * strip five blocks wide, z-2 to z+2. A row set at z = 0 therefore spans z -2..2.
     */
    static void fill(int z, int fromX, int toX, int y, class_2248 block) {
        for (int x = fromX; x < toX; x++) {
            for (int dz = -2; dz <= 2; dz++) world.method_8501(new class_2338(x, y, z + dz), block.method_9564());
        }
    }

    /** Moves the entity along +X on row z, ticking it each step; sprints from x = 10 on. */
    static void run(String what, class_1297 entity, double y, double z, double speed, int ticks) {
        // Cleared first so the report below only counts this run's particles.
        client.field_1713.particles.clear();
        entity.method_36456(-90);
        entity.field_5952 = true;
        for (int t = 0; t < ticks; t++) {
            // The check reads the position left by the previous step. With speed 0.2, x passes 10
            // around step 45, so sprinting starts about one step later.
            entity.method_5728(entity.method_23317() >= 10);
            // x is set from the step count, not from velocity: it starts at 1 and grows by speed
            // per tick. For example, 70 ticks at 0.2 end at x 14.8.
            entity.method_5814(1 + speed * t, y, z);
            entity.method_18800(speed, 0, 0);
            entity.method_5773();
        }
        System.out.println(what + ":");
        // Groups particles by the first word of their toString. The TreeMap prints the groups in
        // sorted order, each with its count and its first member as an example.
        client.field_1713.particles.stream().collect(Collectors.groupingBy(p -> p.toString().split(" ")[0], TreeMap::new, Collectors.toList()))
                .forEach((type, list) -> System.out.println("  " + list.size() + " x " + type + ", e.g. " + list.get(0)));
    }

    /**
     * Casts the opened screen to ClothConfigScreen and lists the first category's entries with
     * their current and default values. The screen is returned so the caller can type into an
     * entry and save.
     */
    static ClothConfigScreen show(String from, class_437 opened) {
        ClothConfigScreen screen = (ClothConfigScreen) opened;
        System.out.println("config screen from " + from + ": " + screen.method_25440().method_10851() + " over " + screen.parent.method_25440().method_10851());
        for (AbstractConfigListEntry<?> e : screen.categories.values().iterator().next().entries) {
            System.out.println("  " + e.getFieldName().method_10851() + " = " + e.getValue() + " (default " + e.getDefaultValue() + ")");
        }
        return screen;
    }
}
