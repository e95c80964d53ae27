/*
 * A particle type that also carries an entity id and its tags, both set by one setter that returns
 * the type itself for chaining.
 */
package com.daldeza.footprintparticle.particle;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_2400;
import net.minecraft.class_2394;

public class FootprintParticleType extends class_2400 {
    /*
     * Entity Info
     */
    public String entityId = "";
    public List<String> tags = Collections.emptyList();

    public FootprintParticleType(boolean alwaysShowWithMinimalSetting) { super(alwaysShowWithMinimalSetting); }

    /**
     * Keeps the given list itself, not a copy.
     */
    public class_2394 setEntityInfo(String entityId, List<String> tags) {
        this.entityId = entityId;
        this.tags = tags;
        return this;
    }
}
