// Stand-in for Minecraft and FML: builds the mod, opens its configs, hands it its events and reads a player's actions from standard input.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import com.dorratix.particleshield.ParticleShield;
import com.dorratix.particleshield.client.ClientEvents;
import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Player f_91074_ = new Player();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	// Takes --gameDir DIR, the folder that holds config/; the default is the working directory.
	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "");
		new ParticleShield();
		for (ModConfig config : ModLoadingContext.get().configs) {
			config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
		}
		try (Reader lang = new InputStreamReader(Minecraft.class.getResourceAsStream("/assets/" + ParticleShield.MOD_ID + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
			Component.LANGUAGE.putAll(new Gson().fromJson(lang, Map.class));
		}
		CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		post(new RegisterClientCommandsEvent(dispatcher, new CommandBuildContext()));
		Player player = INSTANCE.f_91074_;
		Level level = new Level(true);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			String[] words = line.trim().split(" +");
			try {
				switch (line.startsWith("/") ? "/" : words[0]) {
					case "/" -> dispatcher.execute(line.substring(1), new CommandSourceStack());
					case "click" -> post(new PlayerInteractEvent.RightClickBlock(player, level, InteractionHand.MAIN_HAND,
						new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))));
					case "tp" -> {
						player.x = Double.parseDouble(words[1]);
						player.y = Double.parseDouble(words[2]);
						player.z = Double.parseDouble(words[3]);
					}
					default -> throw new IllegalArgumentException("Unknown action: " + line);
				}
			} catch (RuntimeException e) {
				System.out.println("[error] " + e.getMessage());
			}
		}
	}

	// The mod's Forge-bus subscriber gets each event that one of its @SubscribeEvent methods takes.
	private static void post(Object event) throws ReflectiveOperationException {
		for (Method method : ClientEvents.ForgeEvents.class.getMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
				method.invoke(null, event);
			}
		}
	}
}
