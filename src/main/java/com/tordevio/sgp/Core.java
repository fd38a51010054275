/*
 * Bootstraps the Survival Games plugin and routes its /sg command. On enable it creates the data
 * folder, loads configuration, starts two repeating tasks, builds the managers that other classes
 * reach through public static fields, and then registers the event listeners. On disable it hands
 * shutdown to the game manager. Config files sit in public static FileConfiguration fields, and
 * each save method writes one of them to a fixed path. onCommand checks only the sender type and a
 * per-subcommand permission, then passes the player and the raw arguments to a new command object.
 */
package com.tordevio.sgp;

import com.tordevio.sgp.chest.ChestManagerTier1;
import com.tordevio.sgp.chest.ChestManagerTier2;
import com.tordevio.sgp.commands.CheckStats;
import com.tordevio.sgp.commands.CreateGame;
import com.tordevio.sgp.commands.JoinGame;
import com.tordevio.sgp.commands.LeaveGame;
import com.tordevio.sgp.commands.RestockChest;
import com.tordevio.sgp.commands.SetDeathmatchSpawn;
import com.tordevio.sgp.commands.SetHubSpawn;
import com.tordevio.sgp.commands.SetLobbySpawn;
import com.tordevio.sgp.commands.SetPedistalSpawn;
import com.tordevio.sgp.commands.SetPlayerPoints;
import com.tordevio.sgp.commands.SetSpectatorSpawn;
import com.tordevio.sgp.commands.StartDeathmatch;
import com.tordevio.sgp.commands.StartGame;
import com.tordevio.sgp.commands.StopGame;
import com.tordevio.sgp.data.ConfigLoad;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.game.GameManager;
import com.tordevio.sgp.listener.BlockListener;
import com.tordevio.sgp.listener.BloodListener;
import com.tordevio.sgp.listener.BoarderListener;
import com.tordevio.sgp.listener.DevilListener;
import com.tordevio.sgp.listener.GameItemListener;
import com.tordevio.sgp.listener.IGShopListener;
import com.tordevio.sgp.listener.LobbyDamage;
import com.tordevio.sgp.listener.PlayerListener;
import com.tordevio.sgp.listener.SignListener;
import com.tordevio.sgp.listener.SpectatorListener;
import com.tordevio.sgp.listener.TNTListener;
import com.tordevio.sgp.managers.GameItemManagement;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.managers.SignManager;
import com.tordevio.sgp.perks.PerkClickEvent;
import com.tordevio.sgp.player.SGCPlayerStatsListener;
import com.tordevio.sgp.projectiles.FunProjectiles;
import com.tordevio.sgp.runnables.OathManRunnable;
import com.tordevio.sgp.runnables.SignRunnable;
import com.tordevio.sgp.utils.Chat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

	/**
	 * Set as the first step of onEnable, so it is null until the server enables the plugin, and
	 * anything that reads it earlier gets null.
	 */
	public static Core instance;

	/**
	 * Filled from getDataFolder near the end of onEnable, so getPluginDataFolder returns null to
	 * code that runs before that step, including the ConfigLoad call.
	 */
	private static File datafolder;

	public static HashMap<String, Integer> points = new HashMap<String, Integer>();

	/**
	 * None of these fields are assigned in this class. The save methods below dereference them, so
	 * calling a save before its field is set throws NullPointerException.
	 */
	public static FileConfiguration messagescfg;
	public static FileConfiguration playerstats;
	public static FileConfiguration chestTier1;
	public static FileConfiguration chestTier2;
	public static FileConfiguration signscfg;
	public static FileConfiguration inGameShop;
	public static FileConfiguration gameItems;
	public static FileConfiguration chestTierManager;
	public static FileConfiguration deathmatchPoints;

	public static final String NAME = "Survival Games Plus";
	public static final String VERSION = "1.3.2";

	public static GameManager gameManager;
	public static ChestManagerTier1 chestManagerTier1;
	public static ChestManagerTier2 chestManagerTier2;
	public static SignManager signManager;

	/**
	 * Created empty in onEnable and read only by getGame here.
	 */
	private HashMap<String, Game> hashGame;

	/**
	 * Refers to the same object as instance once onEnable has run, and is used to read the data
	 * folder.
	 */
	Core plugin = this;

	@SuppressWarnings("deprecation")
	public void onEnable() {
		// Assigned before anything else so that code run during startup can already reach the
		// plugin through the static field.
		instance = this;

		// Creates only the last directory level and ignores the result, which is false when the
		// folder already exists. It runs before the config load.
		instance.getDataFolder().mkdir();

		// Setup static config classes.
		new ConfigLoad().load();

		// Both tasks start with no delay on the main thread, and their periods are in server
		// ticks. The sign task repeats every 5 ticks, and the other every 20 ticks, which is one
		// second at the normal 20 ticks per second.
		new SignRunnable().runTaskTimer(this, 0, 5);
		new OathManRunnable().runTaskTimer(this, 0, 20);

		hashGame = new HashMap<String, Game>();
		// The static managers are built here, before any listener is registered below, so a
		// handler that reads these fields finds them set. gameManager.onEnable runs only after all
		// four exist.
		chestManagerTier1 = new ChestManagerTier1();
		chestManagerTier2 = new ChestManagerTier2();
		signManager = new SignManager();
		gameManager = new GameManager();
		gameManager.onEnable();
		MessageHandler.reload();

		GameItemManagement.toggleLeaveItem();
		BloodListener.toggleBloodItems();
		PerkClickEvent.togglePerkItem();

		datafolder = plugin.getDataFolder();

		PluginManager pm = Bukkit.getPluginManager();

		pm.registerEvents(new BlockListener(), this);
		pm.registerEvents(new PlayerListener(), this);
		pm.registerEvents(new SGCPlayerStatsListener(), this);
		pm.registerEvents(new IGShopListener(), this);
		pm.registerEvents(new SpectatorListener(), this);
		pm.registerEvents(new DevilListener(), this);
		pm.registerEvents(new FunProjectiles(), this);
		pm.registerEvents(new SignListener(), this);
		// These are fresh listener instances, separate from the objects held in the static fields
		// chestManagerTier1 and chestManagerTier2.
		pm.registerEvents(new ChestManagerTier1(), this);
		pm.registerEvents(new ChestManagerTier2(), this);
		// TNTListener is the only listener constructed with the plugin itself.
		pm.registerEvents(new TNTListener(this), this);
		pm.registerEvents(new PerkClickEvent(), this);
		pm.registerEvents(new GameItemListener(), this);
		pm.registerEvents(new BloodListener(), this);
		pm.registerEvents(new BoarderListener(), this);
		pm.registerEvents(new LobbyDamage(), this);

		Chat.printMessage(NAME + " version " + VERSION + " enabled!");
	}

	public void onDisable() {

		// All game shutdown work is delegated to GameManager.onDisable, and none of the config
		// fields is saved here.
		gameManager.onDisable();
		Chat.printMessage(NAME + " version " + VERSION + " disabled!");
	}

	/**
	 * Collects every block in the axis-aligned box spanned by the two corners, with bounds
	 * included on all axes, looked up only in l1's world. Each top/bottom pair is the max and min
	 * of the two coordinates, so the order of the arguments doesn't matter. Example: corners
	 * (0,64,0) and (2,65,1) give x 0..2, y 64..65 and z 0..1, so 3*2*2 = 12 blocks, listed with z
	 * varying fastest, then y, then x. The whole list is built at once, and its size is the
	 * product of the three side lengths.
	 */
	public static List<Block> blocksBetweenPoints(Location l1, Location l2) {
		List<Block> blocks = new ArrayList<Block>();

		int topBlockX = (l1.getBlockX() < l2.getBlockX() ? l2.getBlockX() : l1
				.getBlockX());
		int bottomBlockX = (l1.getBlockX() < l2.getBlockX() ? l1.getBlockX()
				: l2.getBlockX());

		int topBlockY = (l1.getBlockY() < l2.getBlockY() ? l2.getBlockY() : l1
				.getBlockY());
		int bottomBlockY = (l1.getBlockY() < l2.getBlockY() ? l1.getBlockY()
				: l2.getBlockY());

		int topBlockZ = (l1.getBlockZ() < l2.getBlockZ() ? l2.getBlockZ() : l1
				.getBlockZ());
		int bottomBlockZ = (l1.getBlockZ() < l2.getBlockZ() ? l1.getBlockZ()
				: l2.getBlockZ());

		for (int x = bottomBlockX; x <= topBlockX; x++) {
			for (int y = bottomBlockY; y <= topBlockY; y++) {
				for (int z = bottomBlockZ; z <= topBlockZ; z++) {
					Block block = l1.getWorld().getBlockAt(x, y, z);

					blocks.add(block);
				}
			}
		}
		return blocks;
	}

	/**
	 * Returns whichever Game the HashMap iterator yields first, in no defined order, because the
	 * loop body returns on its first pass. It returns null when the map is empty.
	 */
	public Game getGame() {
		for (Game game : hashGame.values()) {
			return game;
		}
		return null;
	}

	public static GameManager getGameManager() {
		return gameManager;
	}

	public static File getPluginDataFolder() {
		return datafolder;
	}

	/**
	 * Each save method writes its config to a path relative to the server's working directory, not
	 * through getPluginDataFolder. It only prints the stack trace of an IOException, so the caller
	 * cannot tell whether the write succeeded.
	 */
	public static void saveMessageConf() {
		try {
			messagescfg.save("plugins/SurvivalGamesPlus/messages.yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void saveDeathmatchPoints() {
		try {
			deathmatchPoints
					.save("plugins/SurvivalGamesPlus/deathmatchPoints.yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void saveSignConf() {
		try {
			signscfg.save("plugins/SurvivalGamesPlus/signs.yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void saveChestTier1Conf() {
		try {
			chestTier1.save("plugins/SurvivalGamesPlus/chestTier1.yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void saveChestTier2Conf() {
		try {
			chestTier2.save("plugins/SurvivalGamesPlus/chestTier2.yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void savePlayerStats() {
		try {
			playerstats.save("plugins/SurvivalGamesPlus/playerstats.yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void saveInGameShopConf() {
		try {
			inGameShop.save("plugins/SurvivalGamesPlus/shopInventory.yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void saveGameItemsConf() {
		try {
			gameItems.save("plugins/SurvivalGamesPlus/gameItems.yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean onCommand(CommandSender sender, Command command,
							 String label, String[] args) {
		// The help and every subcommand below cast the sender to Player, so console senders are
		// turned away here.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only ingame!");
			return true;
		}
		// With no arguments only help is shown. Both branches return, so args[0] is safe to read
		// below. Holders of sg.admin get the full command list, and everyone else sees only join,
		// leave and stats.
		if (args.length == 0) {

			Player player = (Player) sender;

			if (!player.hasPermission("sg.admin")) {
				player.sendMessage(MessageHandler.getString("prefix")
						+ "- Created By: SampleAuthor");

				player.sendMessage("§8§l/§6sg join <GameName> §8§m- §e Join a game!");

				player.sendMessage("§8§l/§6sg leave §8§m- §e Leave a game!");

				player.sendMessage("§8§l/§6sg stats §8§m- §e Check your stats!");

				return true;
			}
			if (player.hasPermission("sg.admin")) {
				player.sendMessage(MessageHandler.getString("prefix")
						+ "- Created By: SampleAuthor");

				player.sendMessage("§8§l/§6sg create <GameName> §8§m- §e Creates a game!");

				player.sendMessage("§8§l/§6sg join <GameName> §8§m- §e Join a game!");

				player.sendMessage("§8§l/§6sg leave §8§m- §e Leave a game!");

				player.sendMessage("§8§l/§6sg stats §8§m- §e Check your stats!");
				player.sendMessage("§8§l/§6sg setlobby §8§m- §e Set a lobby spawn!");

				player.sendMessage("§8§l/§6sg setspawn §8§m- §e Set a pedistal spawn point!");

				player.sendMessage("§8§l/§6sg setspec §8§m- §e Set a spectator spawn!");

				player.sendMessage("§8§l/§6sg sethub §8§m- §e Set a hub spawn!");

				player.sendMessage("§8§l/§6sg setdeathmatch §8§m- §e Set a deathmatch spawn point!");

				player.sendMessage("§8§l/§6sg start §8§m- §e Start a game!");
				player.sendMessage("§8§l/§6sg deathmatch §8§m- §e Start the deathmatch!");

				player.sendMessage("§8§l/§6sg setpoints <PlayerName> <#> §8§m- §e Set a players points!");

				player.sendMessage("§8§l/§6sg stop §8§m- §e Stop a game!");

				return true;
			}
		}

		// Subcommands are matched case-insensitively in this order, and the first match returns.
		// Each handler receives the whole args array, with args[0] still holding the subcommand
		// name.
		Player player;
		if (args[0].equalsIgnoreCase("create")) {
			if (sender.hasPermission("sg.create")) {
				new CreateGame().execute((Player) sender, args);
			} else {
				// A denied sender gets the configured no-permission message, and the method still
				// returns true.
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}

		if (args[0].equalsIgnoreCase("deathmatch")) {
			player = (Player) sender;
			if (player.hasPermission("sg.startdeathmatch")) {
				new StartDeathmatch().execute(player, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}

		if (args[0].equalsIgnoreCase("stats")) {
			player = (Player) sender;
			// stats, join and leave all check sg.tribute, while each admin subcommand checks its
			// own permission node.
			if (player.hasPermission("sg.tribute")) {
				new CheckStats().execute(player, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}

		if (args[0].equalsIgnoreCase("setdeathmatch")) {
			player = (Player) sender;
			if (player.hasPermission("sg.setdeathmatch")) {
				new SetDeathmatchSpawn().execute(player, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}

		if (args[0].equalsIgnoreCase("start")) {
			if (sender.hasPermission("sg.start")) {
				new StartGame().execute((Player) sender, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}

		if (args[0].equalsIgnoreCase("restock")) {
			if (sender.hasPermission("sg.restock")) {
				new RestockChest().execute((Player) sender, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}

		if (args[0].equalsIgnoreCase("stop")) {
			if (sender.hasPermission("sg.stop")) {
				new StopGame().execute((Player) sender, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}

		if (args[0].equalsIgnoreCase("join")) {
			if (sender.hasPermission("sg.tribute")) {
				new JoinGame().execute((Player) sender, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}

		if (args[0].equalsIgnoreCase("leave")) {
			if (sender.hasPermission("sg.tribute")) {
				new LeaveGame().execute((Player) sender, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}

		if (args[0].equalsIgnoreCase("setpoints")) {
			if (sender.hasPermission("sg.setpoints")) {
				new SetPlayerPoints().execute((Player) sender, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}
		if (args[0].equalsIgnoreCase("setlobby")) {
			if (sender.hasPermission("sg.setlobby")) {
				new SetLobbySpawn().execute((Player) sender, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}

		if (args[0].equalsIgnoreCase("setspec")) {
			if (sender.hasPermission("sg.setspec")) {
				new SetSpectatorSpawn().execute((Player) sender, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}

			return true;
		}

		if (args[0].equalsIgnoreCase("sethub")) {
			if (sender.hasPermission("sg.sethub")) {
				new SetHubSpawn().execute((Player) sender, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}
			return true;
		}

		if (args[0].equalsIgnoreCase("setspawn")) {
			if (sender.hasPermission("sg.setspawn")) {
				new SetPedistalSpawn().execute((Player) sender, args);
			} else {
				sender.sendMessage(MessageHandler.getString("no-permission"));
			}
			return true;
		}

		// Unknown subcommands fall through silently. Returning true keeps Bukkit from sending the
		// command's usage text.
		return true;
	}

}
