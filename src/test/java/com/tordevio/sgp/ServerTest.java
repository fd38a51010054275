package com.tordevio.sgp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R3.Console;
import org.bukkit.craftbukkit.v1_7_R3.CraftServer;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server with the plugin from the test class path (its plugin.yml), in the
 * working folder target/test-work, and drives it with the console's lines.
 */
public abstract class ServerTest {
	protected static final File DATA = new File("plugins/SurvivalGamesPlus");
	protected CraftServer server;
	protected Console console;
	private ByteArrayOutputStream out;

	@BeforeEach
	void startServer() throws IOException {
		delete(new File("plugins"));
		start();
	}

	@AfterEach
	void stopServer() {
		server.shutdown();
	}

	protected void start() throws IOException {
		out = new ByteArrayOutputStream();
		server = CraftServer.start(new PrintStream(out, true, "UTF-8"));
		server.loadPlugin(getClass().getClassLoader());
		console = new Console(server);
	}

	protected void restart() throws IOException {
		server.shutdown();
		start();
	}

	/** Runs the lines and gives all they printed. */
	protected String run(String... lines) {
		int mark = out.size();
		for (String line : lines) console.execute(line);
		byte[] all = out.toByteArray();
		return new String(all, mark, all.length - mark, StandardCharsets.UTF_8);
	}

	/**
	 * Writes arena NAME before the plugin reads it: one-second timings (two for the time in survival
	 * and in the deathmatch), two players to start, pedestals at x 10 and -10, deathmatch spawns at
	 * x 3 and -3, spectators at 0 64 5, lobby at 0 70 0, hub at 0 80 0; then restarts the server.
	 */
	protected void arena(String name) throws IOException {
		write(name + "/config.yml", "timings:\n  game:\n    preGame: 1\n    prePVP: 1\n    preDeathmatch: 2\n"
				+ "    afterMatch: 1\n    deathmatchWarmup: 1\n    ending: 2\n    chestRestock: 1\n    reqMet: 1\n"
				+ "General:\n  Required-Players-to-Start: 2\n  Player-Deathmatch: 4\n"
				+ "blocks:\n  breakable: [LEAVES]\n  placeable: [TNT]\n");
		write(name + "/playerSpawns.yml", "game:\n  playerSpawns: ['world,10.0,64.0,0.0,0.0,0.0', 'world,-10.0,64.0,0.0,0.0,0.0']\n"
				+ "  deathmatchSpawns: ['world,3.0,64.0,0.0,0.0,0.0', 'world,-3.0,64.0,0.0,0.0,0.0']\n"
				+ "  spectatorSpawn: world,0.0,64.0,5.0,0.0,0.0\n  lobbySpawn: world,0.0,70.0,0.0,0.0,0.0\n"
				+ "  hubSpawn: world,0.0,80.0,0.0,0.0,0.0\n");
		restart();
	}

	/** Arena A with players a and b (an op) joined: the countdown to the pedestals has begun. */
	protected String twoJoined() throws IOException {
		arena("A");
		return run("connect a", "connect b op", "a /sg join A", "b /sg join A");
	}

	/** Arena A with chest restock and deathmatch a minute away; a and b (an op) joined. */
	protected void longGame() throws Exception {
		arena("A");
		write("A/config.yml", read("A/config.yml").replace("chestRestock: 1", "chestRestock: 60").replace("preDeathmatch: 2", "preDeathmatch: 60"));
		restart();
		run("connect a", "connect b op", "a /sg join A", "b /sg join A");
	}

	/** Fires the event on the main thread and tells whether it ended cancelled. */
	protected boolean cancelled(final org.bukkit.event.Cancellable event) {
		server.getScheduler().runAndWait(new Runnable() {
			public void run() {
				server.getPluginManager().callEvent((org.bukkit.event.Event) event);
			}
		});
		return event.isCancelled();
	}

	protected Item drop(String name, Material type) {
		Player p = server.getPlayerExact(name);
		return p.getWorld().dropItem(p.getLocation(), new ItemStack(type));
	}

	protected static void write(String path, String text) throws IOException {
		File file = new File(DATA, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	protected static String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(DATA, path).toPath()), StandardCharsets.UTF_8);
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) for (File f : files) delete(f);
		file.delete();
	}
}
