// Stand-in for FML's ModConfig: its types.
package net.minecraftforge.fml.config;

public class ModConfig {
	public enum Type {
		CLIENT
	}
}
