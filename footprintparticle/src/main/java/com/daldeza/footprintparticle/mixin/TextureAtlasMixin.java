/*
 * After class_1059 finishes method_18159, tells FppParticleRegistry to reload its sprite sets, but
 * only for the atlas whose method_24106 equals class_1059.field_17898; every other atlas returns
 * early.
 */
package com.daldeza.footprintparticle.mixin;

import com.daldeza.footprintparticle.particle.FppParticleRegistry;

import net.minecraft.class_1059;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1059.class)
public abstract class TextureAtlasMixin {

	@Inject(method = "method_18159(Lnet/minecraft/class_1059$class_4007;)V", at = @At("RETURN"))
	private void fpp$onParticlesAtlasReload(class_1059.class_4007 preparation, CallbackInfo ci) {
		if (!class_1059.field_17898.equals(((class_1059)(Object)(this)).method_24106())) return;

		FppParticleRegistry.reloadSpriteSets();
	}
}
