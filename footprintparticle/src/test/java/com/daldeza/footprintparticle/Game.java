package com.daldeza.footprintparticle;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.*;

/** The host's part for the tests: the client started as Fabric starts it, rows of blocks, and walks along them. */
final class Game {
    static final Path DIR = Path.of("target", "game");

    static {
        System.setProperty("gameDir", DIR.toString());
    }

    static final class_310 CLIENT = new class_310();
    static final class_638 WORLD = new class_638();
    static final class_746 PLAYER = new class_746(new class_1299<>("player"), WORLD);
    static final class_1299<?> ZOMBIE = new class_1299<>("zombie", new class_6862(new class_2960("undead")));
    static final int SAND = 0, STONE = 2, SNOW = 4, POOL = 6, LAKE = 8, RAILS = 10;

    static {
        CLIENT.joinWorld(WORLD, PLAYER);
        PLAYER.method_5814(10, 65, 0);
        row(SAND, 0, 30, 64, class_2246.field_10102);
        row(STONE, 0, 30, 64, class_2246.field_10340);
        row(SNOW, 0, 30, 64, class_2246.field_10566);
        row(SNOW, 0, 30, 65, class_2246.field_10477);
        row(POOL, 0, 30, 63, class_2246.field_10340);
        row(POOL, 0, 4, 64, class_2246.field_10382);
        row(POOL, 0, 4, 65, class_2246.field_10382);
        row(POOL, 4, 30, 64, class_2246.field_10340);
        row(LAKE, 0, 30, 64, class_2246.field_10382);
        row(RAILS, 0, 30, 64, class_2246.field_10340);
        row(RAILS, 0, 30, 65, class_2246.field_10167);
    }

    private Game() {}

    static void row(int z, int fromX, int toX, int y, class_2248 block) {
        for (int x = fromX; x < toX; x++) WORLD.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    static Path configFile() { return DIR.resolve("config/footprintparticle.json"); }

    /** Writes the user's config file and loads it as the mod does at start. */
    static void config(String json) throws IOException {
        Files.writeString(configFile(), json);
        Client.init();
    }

    static class_1309 zombie() { return new class_1309(ZOMBIE, WORLD); }

    /** Moves the entity along +X on row z from x = 0.5, ticking it each step; gives the particles made. */
    static List<class_703> walk(class_1297 entity, double y, int z, double speed, int ticks) {
        CLIENT.field_1713.particles.clear();
        entity.method_36456(-90);
        entity.field_5952 = true;
        for (int t = 0; t < ticks; t++) {
            entity.method_5814(0.5 + speed * t, y, z + 0.5);
            entity.method_18800(speed, 0, 0);
            entity.method_5773();
        }
        return List.copyOf(CLIENT.field_1713.particles);
    }

    static List<class_703> of(List<class_703> particles, Class<?> type) {
        return particles.stream().filter(p -> p.getClass() == type).toList();
    }

    /** The particle's vertices {x, y, z, u, v, r, g, b, a, light}, seen from a camera at the origin. */
    static List<double[]> draw(class_703 particle, float tickDelta) {
        class_287 buffer = new class_287();
        particle.method_3074(buffer, new class_4184(new class_243(0, 0, 0)), tickDelta);
        return buffer.vertices;
    }
}
