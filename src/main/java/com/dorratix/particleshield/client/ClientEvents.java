/*
 * Client-side commands and a right-click handler that let the player build cuboid shield regions,
 * then list, remove, clear and toggle them. All flows share static state: selectionStep and
 * selectionFirstPoint for click-based selection, manualFirstPoint for the pos1/pos2 commands, and
 * clearConfirmationDeadline for the two-step clear. The outer class is subscribed to the MOD bus
 * but declares no handlers, while the nested ForgeEvents class on the FORGE bus registers the
 * commands and handles block clicks. Every edit goes through ShieldRegion or ShieldConfig, which
 * save the config right away. Command methods return 1 on success and 0 on failure, except
 * listRegions, which returns the region count.
 */
package com.dorratix.particleshield.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.dorratix.particleshield.ParticleShield;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ParticleShield.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientEvents {
	/**
	 * 0 means no selection is active, 1 means the next click records the first corner, and 2 means
	 * the next click completes the region; only startSelection moves it out of 0.
	 */
	private static int selectionStep;
	/**
	 * First corner held between the two clicks; it is kept apart from manualFirstPoint so the
	 * click flow and the pos1/pos2 flow cannot overwrite each other's corner.
	 */
	private static BlockPos selectionFirstPoint;
	private static BlockPos manualFirstPoint;
	/**
	 * Wall-clock milliseconds until which "clear confirm" is accepted; 0 means no clear is
	 * pending, so any current time exceeds it.
	 */
	private static long clearConfirmationDeadline;

	@Mod.EventBusSubscriber(modid = ParticleShield.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
	public static final class ForgeEvents {
		@SubscribeEvent
		public static void registerCommands(RegisterClientCommandsEvent event) {
			register(event.getDispatcher(), event.getBuildContext());
		}

		@SubscribeEvent
		public static void selectBlock(PlayerInteractEvent.RightClickBlock event) {
			// Right-click events fire once per hand, so accepting only the main hand keeps a
			// single click from advancing both steps; the handler also does nothing unless a
			// selection is active and the event's level passes the m_5776_ check.
			if (selectionStep == 0 || !event.getLevel().m_5776_() || event.getHand() != InteractionHand.MAIN_HAND) {
				return;
			}

			BlockPos pos = event.getPos().m_7949_();
			if (selectionStep == 1) {
				selectionFirstPoint = pos;
				selectionStep = 2;
				event.getEntity().m_5661_(Component.m_237110_("message.particleshield.first_selected", pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), false);
			} else {
				// The id is the new size of the config list, which matches the 1-based numbering
				// used by list and remove.
				int id = ShieldRegion.add(selectionFirstPoint, pos);
				selectionStep = 0;
				selectionFirstPoint = null;
				event.getEntity().m_5661_(Component.m_237110_("message.particleshield.selection_complete", id, pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), false);
			}

			// Cancelling with SUCCESS stops the click from also interacting with the block while
			// it is being used as a selection corner.
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
		}
	}

	/**
	 * Builds the /particleshield tree; IntegerArgumentType.integer(1) rejects remove ids below 1
	 * before removeRegion runs, and a bare "clear" only arms the confirmation that "clear confirm"
	 * consumes.
	 */
	private static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
		dispatcher.register(Commands.m_82127_("particleshield")
			.executes(command -> showHelp(command.getSource()))
			.then(Commands.m_82127_("help")
				.executes(command -> showHelp(command.getSource())))
			.then(Commands.m_82127_("select")
				.executes(command -> startSelection(command.getSource())))
			.then(Commands.m_82127_("cancel")
				.executes(command -> cancelSelection(command.getSource())))
			.then(Commands.m_82127_("pos1")
				.executes(command -> setPosition(command.getSource(), true)))
			.then(Commands.m_82127_("pos2")
				.executes(command -> setPosition(command.getSource(), false)))
			.then(Commands.m_82127_("on")
				.executes(command -> setEnabled(command.getSource(), true)))
			.then(Commands.m_82127_("off")
				.executes(command -> setEnabled(command.getSource(), false)))
			.then(Commands.m_82127_("list")
				.executes(command -> listRegions(command.getSource())))
			.then(Commands.m_82127_("remove")
				.then(Commands.m_82129_("id", IntegerArgumentType.integer(1))
					.executes(command -> removeRegion(command.getSource(), IntegerArgumentType.getInteger(command, "id")))))
			.then(Commands.m_82127_("clear")
				.executes(command -> requestClear(command.getSource()))
				.then(Commands.m_82127_("confirm")
					.executes(command -> confirmClear(command.getSource()))))
			.then(Commands.m_82127_("status")
				.executes(command -> status(command.getSource()))));
	}

	private static int showHelp(CommandSourceStack source) {
		source.m_288197_(() -> Component.m_237115_("message.particleshield.help.title"), false);
		// Sends help.line1 through help.line9; key is a fresh local in each iteration, so each
		// lambda captures its own key.
		for (int line = 1; line <= 9; line++) {
			String key = "message.particleshield.help.line" + line;
			source.m_288197_(() -> Component.m_237115_(key), false);
		}
		return 1;
	}

	private static int startSelection(CommandSourceStack source) {
		// Dropping any old corner ensures that an unfinished earlier selection cannot leak into
		// the new one.
		selectionFirstPoint = null;
		selectionStep = 1;
		source.m_288197_(() -> Component.m_237115_("message.particleshield.selection_started"), false);
		return 1;
	}

	private static int cancelSelection(CommandSourceStack source) {
		selectionStep = 0;
		selectionFirstPoint = null;
		source.m_288197_(() -> Component.m_237115_("message.particleshield.selection_cancelled"), false);
		return 1;
	}

	/**
	 * pos1 stores the current block position of Minecraft.m_91087_().f_91074_, and pos2 pairs that
	 * position with the stored pos1 to add a region; the method returns 0 without a message when
	 * f_91074_ is null.
	 */
	private static int setPosition(CommandSourceStack source, boolean first) {
		if (Minecraft.m_91087_().f_91074_ == null) {
			return 0;
		}
		BlockPos pos = Minecraft.m_91087_().f_91074_.m_20183_();
		if (first) {
			manualFirstPoint = pos;
			source.m_288197_(() -> Component.m_237110_("message.particleshield.position_set", 1, pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), false);
			return 1;
		}
		if (manualFirstPoint == null) {
			source.m_81352_(Component.m_237115_("message.particleshield.pos1_required"));
			return 0;
		}
		int id = ShieldRegion.add(manualFirstPoint, pos);
		// Reset so that every pos2 needs its own fresh pos1.
		manualFirstPoint = null;
		source.m_288197_(() -> Component.m_237110_("message.particleshield.manual_region_added", id), false);
		return 1;
	}

	private static int setEnabled(CommandSourceStack source, boolean enabled) {
		// ShieldRegion.contains reads ENABLED on every call, so the toggle takes effect at once,
		// and save() also keeps it across restarts.
		ShieldConfig.ENABLED.set(enabled);
		ShieldConfig.SPEC.save();
		source.m_288197_(() -> Component.m_237115_(enabled ? "message.particleshield.enabled" : "message.particleshield.disabled"), false);
		return 1;
	}

	private static int listRegions(CommandSourceStack source) {
		List<ShieldRegion.Region> regions = ShieldRegion.all();
		if (regions.isEmpty()) {
			source.m_288197_(() -> Component.m_237115_("message.particleshield.list_empty"), false);
			return 1;
		}

		source.m_288197_(() -> Component.m_237110_("message.particleshield.list_title", regions.size()), false);
		// Displayed ids are the positions i + 1, so removing region 2 renumbers every later region
		// down by one.
		for (int i = 0; i < regions.size(); i++) {
			int id = i + 1;
			String description = regions.get(i).describe();
			source.m_288197_(() -> Component.m_237110_("message.particleshield.list_entry", id, description), false);
		}
		// An empty list still returns 1 (above), but otherwise the result is the number of regions
		// shown.
		return regions.size();
	}

	private static int removeRegion(CommandSourceStack source, int id) {
		if (!ShieldRegion.remove(id)) {
			source.m_81352_(Component.m_237110_("message.particleshield.region_not_found", id));
			return 0;
		}
		source.m_288197_(() -> Component.m_237110_("message.particleshield.region_removed", id), false);
		return 1;
	}

	private static int requestClear(CommandSourceStack source) {
		int count = ShieldRegion.all().size();
		if (count == 0) {
			source.m_288197_(() -> Component.m_237115_("message.particleshield.list_empty"), false);
			return 1;
		}
		// Arms a 30-second window: a request at time t accepts a confirm up to t + 30000 ms.
		clearConfirmationDeadline = System.currentTimeMillis() + 30000L;
		source.m_81352_(Component.m_237110_("message.particleshield.clear_warning", count));
		return 1;
	}

	private static int confirmClear(CommandSourceStack source) {
		// A confirm without a request, or one sent 31 s after the request, fails here; resetting
		// the deadline on both paths means each request allows at most one clear.
		if (System.currentTimeMillis() > clearConfirmationDeadline) {
			clearConfirmationDeadline = 0L;
			source.m_81352_(Component.m_237115_("message.particleshield.clear_confirmation_required"));
			return 0;
		}
		clearConfirmationDeadline = 0L;
		ShieldRegion.clear();
		source.m_288197_(() -> Component.m_237115_("message.particleshield.cleared"), false);
		return 1;
	}

	private static int status(CommandSourceStack source) {
		int count = ShieldRegion.all().size();
		source.m_288197_(() -> Component.m_237110_("message.particleshield.status", ShieldConfig.ENABLED.get(), count), false);
		return 1;
	}

	private ClientEvents() {
	}
}
