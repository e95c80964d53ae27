/*
 * Checks which particles the mod spawns as entities move over rows of different blocks, counting
 * results by particle class. Each test starts from an empty config, which gives the defaults.
 * Later config calls inside a test set the rule each assertion checks.
 */
package com.daldeza.footprintparticle;

import static com.daldeza.footprintparticle.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import com.daldeza.footprintparticle.particle.FootprintParticle;
import com.daldeza.footprintparticle.particle.SnowDustParticle;
import com.daldeza.footprintparticle.particle.WaterSplashParticle;
import com.daldeza.footprintparticle.particle.WatermarkParticle;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EntityTest {
    @BeforeEach
    void defaults() throws Exception { config("{}"); }

    /**
     * Counts the footprints from 3 ticks at speed 0.2 on the given row.
     */
    static int prints(class_1297 entity, double y, int row) {
        return of(walk(entity, y, row, 0.2, 3), FootprintParticle.class).size();
    }

    @Test
    void livingEntitiesLeaveFootprintsOnSoftBlocks() {
        List<class_703> prints = of(walk(zombie(), 65, SAND, 0.2, 3), FootprintParticle.class);
        assertEquals(1, prints.size());
        // Every vertex of the print sits at the same height, so the quad is drawn flat at y 65.01.
        for (double[] v : draw(prints.get(0), 0)) assertEquals(65.01, v[1], 1e-6);
        assertEquals(0, prints(zombie(), 65, STONE));
    }

    @Test
    void footprintRules() throws Exception {
        // Each config call below is followed by assertions for that one rule: player-only mode, a
        // blacklist by tag, a whitelist that admits stone, a lower hardness gate, and a height gap
        // where 65.2 is too high and 65.1 is not.
        config("{\"enableMod\": \"PLAYER_ONLY\"}");
        assertEquals(0, prints(zombie(), 65, SAND));
        assertEquals(1, prints(new class_746(new class_1299<>("player"), WORLD), 65, SAND));
        config("{\"mobBlackList\": [\"#minecraft:undead\"]}");
        assertEquals(0, prints(zombie(), 65, SAND));
        config("{\"blockWhiteList\": [\"minecraft:stone\"]}");
        assertEquals(1, prints(zombie(), 65, STONE));
        config("{\"hardnessGate\": 0.4}");
        assertEquals(0, prints(zombie(), 65, SAND));
        config("{\"genHeightGap\": 0.5}");
        assertEquals(0, prints(zombie(), 65.2, SAND));
        assertEquals(1, prints(zombie(), 65.1, SAND));
    }

    @Test
    void perMobSettingsPlaceAndSpaceThePrints() throws Exception {
        // At speed 0.1 for 30 ticks, the default spacing gives at least three prints.
        assertTrue(of(walk(zombie(), 65, SAND, 0.1, 30), FootprintParticle.class).size() >= 3);
        // interval=3 leaves one print in the same walk. With front and lateral 0, the quad's
        // centre is checked at x 0.6 and z row + 0.5.
        config("{\"mobSettings\": [\"minecraft:zombie front=0 lateral=0 interval=3\"]}");
        List<class_703> prints = of(walk(zombie(), 65, SAND, 0.1, 30), FootprintParticle.class);
        assertEquals(1, prints.size());
        List<double[]> quad = draw(prints.get(0), 0);
        assertEquals(0.6, quad.stream().mapToDouble(v -> v[0]).average().orElseThrow(), 1e-6);
        assertEquals(SAND + 0.5, quad.stream().mapToDouble(v -> v[2]).average().orElseThrow(), 1e-6);
    }

    @Test
    void wetFeetLeaveFadingWatermarksAndSplashesUntilDry() throws Exception {
        config("{\"wetDuration\": 1}");
        List<class_703> made = walk(zombie(), 65, POOL, 0.2, 60);
        List<class_703> marks = of(made, WatermarkParticle.class);
        assertFalse(of(made, WaterSplashParticle.class).isEmpty());
        assertTrue(marks.size() >= 2);
        double lastAlpha = 1;
        for (class_703 mark : marks) {
            double[] v = draw(mark, 0).get(0);
            // With wetDuration 1, no mark may lie at or beyond x 4 + 21 × 0.2 = 8.2.
            assertTrue(v[0] < 4 + 21 * 0.2, "a mark after the wet time ended");
            // Index 8 is alpha, and each later mark must be fainter than the one before.
            assertTrue(v[8] < lastAlpha);
            lastAlpha = v[8];
        }
    }

    @Test
    void snowDustOnSnow() throws Exception {
        assertFalse(of(walk(zombie(), 65, SNOW, 0.2, 3), SnowDustParticle.class).isEmpty());
        config("{\"snowDustLevel\": \"OFF\"}");
        assertTrue(of(walk(zombie(), 65, SNOW, 0.2, 3), SnowDustParticle.class).isEmpty());
    }

    @Test
    void swimmersMakeBubbles() throws Exception {
        class_1309 swimmer = zombie();
        swimmer.method_5796(true);
        List<class_703> bubbles = walk(swimmer, 64.5, POOL, 0.05, 3);
        // Three ticks give three bubbles, one per tick.
        assertEquals(3, bubbles.size());
        assertTrue(bubbles.stream().allMatch(p -> ((class_702.Plain) p).effect == class_2398.field_11247));
        config("{\"swimPopLevel\": \"PLAYER_ONLY\"}");
        assertTrue(walk(swimmer, 64.5, POOL, 0.05, 3).isEmpty());
    }

    @Test
    void boatsLeaveAWakeInWaterAndDustOnLand() throws Exception {
        List<class_703> wake = walk(new class_1690(new class_1299<>("boat"), WORLD), 64.5, LAKE, 0.35, 30);
        assertFalse(of(wake, WaterSplashParticle.class).isEmpty());
        assertTrue(wake.stream().anyMatch(p -> p instanceof class_702.Plain plain && plain.effect == class_2398.field_11242));
        wake = walk(new class_1690(new class_1299<>("boat"), WORLD), 64.5, LAKE, 0.5, 2);
        // At speed 0.5 for 2 ticks, every plain particle must stay below x 1, behind the boat.
        assertTrue(wake.stream().allMatch(p -> !(p instanceof class_702.Plain plain) || plain.x() < 1), "the wake trails the boat");
        List<class_703> dust = walk(new class_1690(new class_1299<>("boat"), WORLD), 65, SAND, 0.35, 30);
        assertFalse(dust.isEmpty());
        assertTrue(dust.stream().allMatch(p -> ((class_702.Plain) p).effect == class_2398.field_11204));
        config("{\"enableBoatTrail\": false}");
        assertTrue(walk(new class_1690(new class_1299<>("boat"), WORLD), 64.5, LAKE, 0.35, 30).isEmpty());
    }

    @Test
    void minecartsThrowSparksOnRailsOnly() throws Exception {
        config("{\"railFlameRange\": 1}");
        List<class_703> sparks = walk(new class_1688(new class_1299<>("minecart"), WORLD), 65, RAILS, 0.4, 12);
        // With railFlameRange 1, twelve ticks on rails give exactly four sparks, and the same run
        // on stone gives none.
        assertEquals(4, sparks.size());
        assertTrue(sparks.stream().allMatch(p -> ((class_702.Plain) p).effect == class_2398.field_29644));
        assertTrue(walk(new class_1688(new class_1299<>("minecart"), WORLD), 65, STONE, 0.4, 12).isEmpty());
    }
}
