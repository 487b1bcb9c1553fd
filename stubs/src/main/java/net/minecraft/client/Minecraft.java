// Stand-in for Minecraft and FML: starts the mod, then reads a player's actions from standard input.
package net.minecraft.client;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;

import com.dorratix.particleshield.ParticleShield;
import com.dorratix.particleshield.client.ClientEvents.ForgeEvents;
import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.particle.*;
import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoadingContext;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	/**
	 * Always set here, whereas Minecraft's player field stays null while no world is loaded.
	 */
	public Player f_91074_ = new Player();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	// --gameDir DIR holds config/; the default is the working directory.
	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "");
		ModLoadingContext.configDir = gameDir.resolve("config");
		new ParticleShield();
		try (Reader lang = new InputStreamReader(Minecraft.class.getResourceAsStream("/assets/" + ParticleShield.MOD_ID + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
			Component.LANGUAGE.putAll(new Gson().fromJson(lang, Map.class));
		}
		CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		ForgeEvents.registerCommands(new RegisterClientCommandsEvent(dispatcher, new CommandBuildContext()));
		Player player = INSTANCE.f_91074_;
		Level level = new Level(true);
		ParticleEngine particleEngine = new ParticleEngine();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String line = input.nextLine();
			String[] words = line.trim().split(" +");
			try {
				if (line.startsWith("/")) {
					dispatcher.execute(line.substring(1), new CommandSourceStack());
					continue;
				}
				double[] at = Arrays.stream(words, 1, words.length).mapToDouble(Double::parseDouble).toArray();
				switch (words[0]) {
					// Calls the mod's handler directly, where Forge would post the event to every
					// subscriber on its bus.
					case "click" -> ForgeEvents.selectBlock(new PlayerInteractEvent.RightClickBlock(player, level, InteractionHand.MAIN_HAND,
						new BlockPos((int) Math.floor(at[0]), (int) Math.floor(at[1]), (int) Math.floor(at[2]))));
					case "tp" -> {
						player.x = at[0];
						player.y = at[1];
						player.z = at[2];
					}
					case "particle" -> {
						particleEngine.add(new Particle(at[0], at[1], at[2]));
						System.out.println("particles: " + particleEngine.particles.size());
					}
					default -> throw new IllegalArgumentException("Unknown action: " + line);
				}
			} catch (RuntimeException e) {
				System.out.println("[error] " + e.getMessage());
			}
		}
	}
}
