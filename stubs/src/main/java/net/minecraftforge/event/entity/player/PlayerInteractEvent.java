// Stand-in for Forge's PlayerInteractEvent: a player's click on a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent {
	// The host has no block use for a cancel to stop.
	public record RightClickBlock(Player getEntity, Level getLevel, InteractionHand getHand, BlockPos getPos) {
		public void setCanceled(boolean canceled) {
		}

		public void setCancellationResult(InteractionResult result) {
		}
	}
}
