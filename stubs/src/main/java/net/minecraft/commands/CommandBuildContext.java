// Stand-in for Minecraft's CommandBuildContext, which the mod takes and does not use.
package net.minecraft.commands;

public class CommandBuildContext {
}
