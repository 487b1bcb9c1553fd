// Stand-in for Minecraft's Player: a position and the messages shown to the player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class Player {
	public double x;
	public double y;
	public double z;

	public BlockPos m_20183_() {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public void m_5661_(Component message, boolean actionBar) {
		System.out.println(message.getString());
	}
}
