/*
 * Checks the mod's particles on Game's client: which textures the particle atlas stitches and how
 * a restitch reaches live particles, how sprite sets pick sprites, which factory the particle
 * manager uses for each effect, and a footprint's drawn shape and fade. All tests share one
 * client, one atlas and one config file. The BeforeEach hook writes an empty config object and
 * reinitializes, so settings that one test writes do not reach the next.
 */
package com.daldeza.footprintparticle;

import static com.daldeza.footprintparticle.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import com.daldeza.footprintparticle.particle.FootprintParticle;
import com.daldeza.footprintparticle.particle.FppSpriteAtlas;
import com.daldeza.footprintparticle.particle.FppSpriteSet;
import com.daldeza.footprintparticle.particle.SnowDustParticle;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ParticleTest {
    static final class_1059 ATLAS = (class_1059) CLIENT.method_1531().method_4619(class_1059.field_17898);

    @BeforeEach
    void defaults() throws Exception { config("{}"); }

    /**
     * Spawns through the client's particle manager at (1, 65, 1) with zero velocity and returns
     * the particle it made.
     */
    static class_703 spawn(class_2394 effect) {
        return CLIENT.field_1713.method_3056(effect, 1, 65, 1, 0, 0, 0);
    }

    /**
     * Takes everything after "sprite " in the particle's text form, so it relies on that text
     * ending with the sprite id.
     */
    static String spriteOf(class_703 particle) {
        return particle.toString().substring(particle.toString().indexOf("sprite ") + 7);
    }

    @Test
    void stitchRegistersEveryDescribedTextureAndUploadRebindsTheSets() throws Exception {
        // method_4608 falls back to the missing sprite for an unknown id, so an equal id shows
        // that this texture was stitched.
        for (String name : List.of("footprint", "paw", "watermark", "snowdust_0", "snowdust_3", "watersplash_2")) {
            class_2960 id = new class_2960("footprintparticle", "particle/" + name);
            assertEquals(id, ATLAS.method_4608(id).method_4598());
        }
        class_2960 dust = new class_2960("footprintparticle", "particle/snowdust_0");
        // The restitch from an empty stream keeps only ids that registered callbacks add, and the
        // upload replaces every sprite object, so the particle sharing the atlas's new object
        // shows that its sprite set was rebound.
        ATLAS.method_18159(ATLAS.method_18163(CLIENT.method_1478(), Stream.empty()));
        Field sprite = class_4003.class.getDeclaredField("field_17886");
        sprite.setAccessible(true);
        assertSame(ATLAS.method_4608(dust), sprite.get(spawn(Client.SNOWDUST.setSize(1))));
    }

    @Test
    void descriptionsWithoutTexturesFallBackToTheMissingSprite() {
        // Neither description yields a texture, so after reload each set holds the missing sprite
        // alone.
        for (String path : List.of("absent", "empty")) {
            FppSpriteSet set = new FppSpriteSet(path);
            FppSpriteAtlas.reload(set);
            assertEquals(List.of(class_1047.method_4539()), set.sprites().stream().map(class_1058::method_4598).toList());
        }
    }

    @Test
    void spriteSetsFindSpritesByNameAndByAge() {
        FppSpriteSet set = new FppSpriteSet("snowdust");
        // The unknown name is dropped and the repeated one kept once, in order of first mention.
        List<String> names = set.getSpritesByName(new String[] {"snowdust_2", "nope", "snowdust_0", "snowdust_2"}).stream()
                .map(VersionUtil::getSpriteName).toList();
        assertEquals(List.of("snowdust_2", "snowdust_0"), names);
        // With four sprites these agree with an index of age × 3 / maxAge rounded down: age 0
        // gives 0, 10 × 3 / 20 = 1.5 gives 1, and 20 gives 3.
        assertEquals("snowdust_0", VersionUtil.getSpriteName(set.method_18138(0, 20)));
        assertEquals("snowdust_1", VersionUtil.getSpriteName(set.method_18138(10, 20)));
        assertEquals("snowdust_3", VersionUtil.getSpriteName(set.method_18138(20, 20)));
    }

    @Test
    void ownParticlesComeFromTheRegistryAndVanillaOnesAreLeftAlone() throws Exception {
        assertTrue(spawn(Client.SNOWDUST) instanceof SnowDustParticle);
        assertTrue(spawn(class_2398.field_11204) instanceof class_702.Plain);
        // Gives mobs tagged minecraft:undead the paw texture; the cache is cleared next so the new
        // settings are read.
        config("{\"mobSettings\": [\"#minecraft:undead textures=paw\"]}");
        FootprintParticle.clearCache();
        assertEquals("footprintparticle:particle/paw", spriteOf(spawn(Client.FOOTPRINT.setEntityInfo("minecraft:zombie", List.of("minecraft:undead")))));
        assertEquals("footprintparticle:particle/footprint", spriteOf(spawn(Client.FOOTPRINT.setEntityInfo("minecraft:cow", List.of()))));
    }

    @Test
    void aFootprintIsAFlatQuadTurnedToTheWalkerAndFading() {
        // Facing east (yaw -90): the walker's facing is (1, 0).
        class_703 print = CLIENT.field_1713.method_3056(Client.FOOTPRINT.setEntityInfo("minecraft:zombie", List.of()), 3, 65.01, 5, 1, 2, 0);
        List<double[]> quad = draw(print, 0);
        assertEquals(4, quad.size());
        // Every corner sits at the spawn height, so the quad lies flat rather than facing the
        // camera.
        for (double[] v : quad) assertEquals(65.01, v[1], 1e-9);
        // One edge runs along the facing, the next across it, each twice 0.15 times the size of 2.
        assertArrayEquals(new double[] {0.6, 0, 0}, new double[] {quad.get(2)[0] - quad.get(1)[0], quad.get(2)[1] - quad.get(1)[1], quad.get(2)[2] - quad.get(1)[2]}, 1e-6);
        assertEquals(0.6, Math.abs(quad.get(1)[2] - quad.get(0)[2]), 1e-6);
        // The ninth vertex value is alpha: 0.6 at spawn, and after 100 ticks of method_3070 it has
        // halved to 0.3.
        assertEquals(0.6, quad.get(0)[8], 1e-6);
        for (int i = 0; i < 100; i++) print.method_3070();
        assertEquals(0.3, draw(print, 0).get(0)[8], 1e-6);
    }
}
