package com.dorratix.particleshield.mixin;

import net.minecraft.client.particle.Particle;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Mixin adds these getters to Particle; cast a particle to read its position.
 */
@Mixin(Particle.class)
public interface ParticleAccessor {
    /**
     * The prefix keeps these getters from clashing with other Particle methods.
     */
    @org.spongepowered.asm.mixin.gen.Accessor("x")
    double particleShield$getX();
    @org.spongepowered.asm.mixin.gen.Accessor("y")
    double particleShield$getY();
    @org.spongepowered.asm.mixin.gen.Accessor("z")
    double particleShield$getZ();
}
