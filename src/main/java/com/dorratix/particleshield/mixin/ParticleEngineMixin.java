/*
 * Cancels ParticleEngine.add at its head whenever ShieldRegion.contains accepts the new particle's
 * x, y and z, so the engine never stores that particle; otherwise add runs unchanged.
 */
package com.dorratix.particleshield.mixin;

import com.dorratix.particleshield.client.ShieldRegion;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Every particle enters through add, so one inside a shield region is dropped there.
 */
@Mixin(ParticleEngine.class)
public class ParticleEngineMixin {
	@Inject(method = "add", at = @At("HEAD"), cancellable = true)
	private void particleShield$add(Particle particle, CallbackInfo info) {
		ParticleAccessor position = (ParticleAccessor) particle;
		if (ShieldRegion.contains(position.particleShield$getX(), position.particleShield$getY(), position.particleShield$getZ())) {
			// Cancelling at HEAD skips the whole body of add, including the step that stores the
			// particle.
			info.cancel();
		}
	}
}
