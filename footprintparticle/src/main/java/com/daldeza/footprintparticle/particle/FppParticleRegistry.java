package com.daldeza.footprintparticle.particle;

import com.daldeza.footprintparticle.Client;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_707;
import net.minecraft.class_2396;

/** Central mapping of every Footprint {@link ParticleType} to its {@link IParticleFactory}, plus each
 *  particle's sprite set. Registration creates an {@link FppSpriteSet} for the particle and hands it to
 *  the factory that spawns that particle.
 */
public final class FppParticleRegistry {
    /**
     * Keys are compared by identity, so a lookup only succeeds with the exact registered type
     * instance.
     */
    private static final Map<class_2396<?>, class_707<?>> PROVIDERS = new IdentityHashMap<>();
    /** Every sprite set, so that resource reload can repopulate each one in turn. */
    private static final List<FppSpriteSet> SPRITE_SETS = new ArrayList<>();

    static {
        // The order here is the order of SPRITE_SETS, which sets both the reload order and the
        // order of particlePaths().
        register(Client.FOOTPRINT, "footprint", FootprintParticle.DefaultFactory::new);
        register(Client.WATERMARK, "watermark", WatermarkParticle.DefaultFactory::new);
        register(Client.SNOWDUST, "snowdust", SnowDustParticle.DefaultFactory::new);
        register(Client.WATERSPLASH, "watersplash", WaterSplashParticle.DefaultFactory::new);
    }

    private FppParticleRegistry() {}

    public static void register(class_2396<?> type, String particlePath,
                                Function<FppSpriteSet, ? extends class_707<?>> factoryCreator) {
        // Each registration creates its own sprite set, which stays in SPRITE_SETS for every later
        // reload.
        FppSpriteSet spriteSet = new FppSpriteSet(particlePath);
        SPRITE_SETS.add(spriteSet);
        PROVIDERS.put(type, factoryCreator.apply(spriteSet));
    }

    public static class_707<?> providerOf(class_2396<?> type) {
        // Returns null for a type that was never registered.
        return PROVIDERS.get(type);
    }

    /** Re-reads every particle description, repopulates the sprite sets and clears the particles'
     *  sprite caches.
     */
    public static void reloadSpriteSets() {
        // The caches are cleared after rebinding, so entries rebuilt afterwards come from the new
        // sprites.
        for (FppSpriteSet spriteSet : SPRITE_SETS) FppSpriteAtlas.reload(spriteSet);
        FootprintParticle.clearCache();
        WatermarkParticle.clearCache();
    }

    public static List<String> particlePaths() {
        List<String> result = new ArrayList<>(SPRITE_SETS.size());
        for (FppSpriteSet spriteSet : SPRITE_SETS) result.add(spriteSet.particlePath());
        return result;
    }
}
