/*
 * Lets particle types known to FppParticleRegistry be built by their own providers instead of by
 * the rest of method_3055. At the head of that method it looks up a provider by the type from
 * method_10295. A null result leaves the original method to run. A found provider builds the
 * particle with the engine's field_3834 world, and the cancellable callback returns that particle,
 * skipping the original body.
 */
package com.daldeza.footprintparticle.mixin;

import com.daldeza.footprintparticle.particle.FppParticleRegistry;

import net.minecraft.class_2394;
import net.minecraft.class_638;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_702.class)
public abstract class ParticleEngineMixin {

	@Shadow protected class_638 field_3834;

	@SuppressWarnings("unchecked")
	@Inject(method = "method_3055(Lnet/minecraft/class_2394;DDDDDD)Lnet/minecraft/class_703;", at = @At("HEAD"), cancellable = true)
	private <T extends class_2394> void fpp$makeParticle(
		T param,
		double x,
		double y,
		double z,
		double xSpeed,
		double ySpeed,
		double zSpeed,
		CallbackInfoReturnable<class_703> cir
	) {
		// 查詢自訂粒子的provider
		class_707<T> provider = (class_707<T>) FppParticleRegistry.providerOf(param.method_10295());

		// 確保是自訂粒子透過判定
		if (provider == null) return;

		cir.setReturnValue(provider.method_3090(param, this.field_3834,
			x, y, z, xSpeed, ySpeed, zSpeed));
	}
}
