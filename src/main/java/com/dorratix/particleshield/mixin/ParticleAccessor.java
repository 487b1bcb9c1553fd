/*
 * Mixin accessor that exposes a Particle's x, y and z position fields as getters.
 */
package com.dorratix.particleshield.mixin;

import net.minecraft.client.particle.Particle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Particle.class)
public interface ParticleAccessor {
    /**
     * Callers cast a Particle to this interface to read its position.
     */
    @Accessor("x")
    double particleShield$getX();
    @Accessor("y")
    double particleShield$getY();
    @Accessor("z")
    double particleShield$getZ();
}
