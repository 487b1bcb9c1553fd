// Stand-in for Minecraft's CommandBuildContext: the registries that commands may look up; the mod uses none.
package net.minecraft.commands;

public class CommandBuildContext {
}
