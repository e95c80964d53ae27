package com.daldeza.footprintparticle.particle;

import com.daldeza.footprintparticle.VersionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_4002;
import net.minecraft.class_1058;

/** The sprites of a single particle type, read from the atlas whenever a particle needs them.
 */
public class FppSpriteSet implements class_4002 {
    private final String particlePath;
    /**
     * Starts empty, so the first sprites() call triggers a load.
     */
    private List<class_1058> sprites = Collections.emptyList();

    public FppSpriteSet(String particlePath) {
        this.particlePath = particlePath;
    }

    /** The particle definition (like "footprint"); the description file is
     *  {@code particles/<path>.json}.
     */
    String particlePath() { return particlePath; }

    /** The sprites currently bound to this set. Resolves them from the atlas while the set is still
     *  empty.
     */
    public List<class_1058> sprites() {
        // If reload binds nothing, the set stays empty and every later call tries again.
        if (sprites.isEmpty()) FppSpriteAtlas.reload(this);
        return sprites;
    }

    /** Gets the sprites whose names equal the given names, kept in the order given. Sprites that are not in
     *  the set are skipped, and duplicates appear once. Never returns null.
     */
    public List<class_1058> getSpritesByName(String[] names) {
        if (names == null || names.length == 0) return Collections.emptyList();
        List<class_1058> sprites = sprites();
        List<class_1058> result = new ArrayList<>(names.length);
        for (String name : names) {
            for (class_1058 sprite : sprites) {
                // The first sprite whose name matches wins for each requested name.
                if (!name.equals(VersionUtil.getSpriteName(sprite))) continue;
                // This check stops a repeated name from adding the same sprite twice.
                if (!result.contains(sprite)) result.add(sprite);
                break;
            }
        }
        return result;
    }

    /** Binds a new sprite list to this set. */
    public void rebind(List<class_1058> sprites) {
        this.sprites = sprites;
    }

    /* ======  Animation techs  ======*/

    @Override
    public class_1058 method_18138(int ageInTick, int lifeTime) {
        List<class_1058> sprites = sprites();
        // Uses integer division. With 4 sprites and a lifeTime of 20, age 0 gives index 0, age 10
        // gives 10*3/20 = 1 and age 20 gives 3. lifeTime must be positive and ageInTick at most
        // lifeTime to stay in range.
        return sprites.get(ageInTick * (sprites.size() - 1) / lifeTime);
    }

    @Override
    public class_1058 method_18139(Random rand) {
        List<class_1058> sprites = sprites();
        // This is a uniform pick, and it needs at least one sprite in the set.
        return sprites.get(rand.nextInt(sprites.size()));
    }
}
