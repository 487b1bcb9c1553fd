/*
 * Mod entry point whose constructor registers the client config spec from ShieldConfig, stored in
 * the file particle-shield.toml.
 */
package com.dorratix.particleshield;

import com.dorratix.particleshield.client.ShieldConfig;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(ParticleShield.MOD_ID)
public final class ParticleShield {
	public static final String MOD_ID = "particleshield";

	public ParticleShield() {
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ShieldConfig.SPEC, "particle-shield.toml");
	}
}
