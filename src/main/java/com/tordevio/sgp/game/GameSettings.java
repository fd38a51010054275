/*
 * Holds one game's settings: phase timings, player thresholds, which block types players may break
 * or place, and the match, deathmatch, spectator, lobby and hub spawn points. They are kept in two
 * YAML files in a folder named after the game under the plugin's data folder. The constructor
 * creates that folder, then loads the config (writing defaults first if the file is missing) and
 * then the spawns. Timing setters only change memory until saveConfig is called. Adding a spawn
 * saves and then reloads the spawn file, which renumbers spawn IDs by file order; removing a spawn
 * only saves.
 */
package com.tordevio.sgp.game;

import com.google.common.collect.Lists;
import com.tordevio.sgp.Core;
import com.tordevio.sgp.player.SGCPlayerSpawns;
import com.tordevio.sgp.utils.Chat;
import com.tordevio.sgp.utils.LocationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;

public class GameSettings {
	// Spawn locations for players during the match and during the deathmatch
	private HashSet<SGCPlayerSpawns> playerSpawns, deathmatchSpawns;
	/**
	 * These stay null until loaded or set, get ID -1 when loaded, and are left out of the spawn
	 * file while null.
	 */
	private SGCPlayerSpawns spectatorSpawn = null, lobbySpawn = null, hubSpawn = null;
	/**
	 * Defaults used when a config key is missing; they are also what saveConfig writes when the
	 * config file does not exist yet.
	 */
	private int preGameTime = 30;
	private int prePVPTime = 10;
	private int preDeathmatchTime = 60;
	private int deathmatchWarmupTime = 10;
	private int endingTime = 240;
	private int afterMatchTime = 5;
	private int startingTime = 45;
	private int chestRestockTime = 540;
	private int minPlayers = 6;
	private int playerDeathmatch = 4;
	
	public File dataFolder, configFile, playerSpawnFile;
	// Set when the spawn file could not be read, so the emptied spawn sets are never saved over it.
	private boolean spawnFileUnreadable = false;
	
	/**
	 * Material IDs; these defaults only reach play through the first config write, because
	 * loadConfig replaces both sets with whatever the file lists.
	 */
	private HashSet<Integer> breakableBlocks = new HashSet<Integer>(Arrays.asList(
			Material.VINE.getId(),
			Material.MELON.getId(),
			Material.BROWN_MUSHROOM.getId(),
			Material.RED_MUSHROOM.getId(),
			Material.SUGAR_CANE_BLOCK.getId(),
			Material.LEAVES.getId()
			)
	);
	private HashSet<Integer> placeableBlocks = new HashSet<Integer>(Arrays.asList(
			Material.VINE.getId(),
			Material.TNT.getId()
			)
	);
	
	public GameSettings(String gameName) {
		// mkdir creates only the last folder level and its result is ignored; an existing folder
		// is fine.
		dataFolder = new File(Core.instance.getDataFolder() + System.getProperty("file.separator") + gameName);
		dataFolder.mkdir();
		configFile = new File(dataFolder, "config.yml");
		playerSpawnFile = new File(dataFolder, "playerSpawns.yml");
		
		// Config is loaded before spawns; reset currently does nothing.
		loadConfig();
		loadPlayerSpawns();
		reset();
	}
	
	public void reset() {
		
	}
	
	private void loadConfig() {
		try {
			YamlConfiguration config = new YamlConfiguration();
			// Writing the in-memory defaults first lets the load below read them back, so a new
			// game gets a complete config file.
			if (!this.configFile.exists()) saveConfig();
			config.load(this.configFile);

			// Load timings
			preGameTime = config.getInt("timings.game.preGame", preGameTime);
			prePVPTime = config.getInt("timings.game.prePVP", prePVPTime);
			preDeathmatchTime = config.getInt("timings.game.preDeathmatch", preDeathmatchTime);
			afterMatchTime = config.getInt("timings.game.afterMatch", afterMatchTime);
			deathmatchWarmupTime = config.getInt("timings.game.deathmatchWarmup", deathmatchWarmupTime);
			endingTime = config.getInt("timings.game.ending", endingTime);
			chestRestockTime = config.getInt("timings.game.chestRestock", chestRestockTime);
			// The starting countdown is stored under the "reqMet" key.
			startingTime = config.getInt("timings.game.reqMet", startingTime);
			
			// Load player requirements
			minPlayers = config.getInt("General.Required-Players-to-Start", minPlayers);
			playerDeathmatch = config.getInt("General.Player-Deathmatch", playerDeathmatch);
			
			// Load sets
			breakableBlocks = new HashSet<>();
			List<String> breakList = config.getStringList("blocks.breakable");
			if (breakList != null) {
				for (String name : breakList) {
					int ID = this.StringToMaterialID(name);
					if (ID != Material.AIR.getId()) breakableBlocks.add(ID);
				}
			}
			placeableBlocks = new HashSet<>();
			List<String> placeList = config.getStringList("blocks.placeable");
			if (placeList != null) {
				for (String name : placeList) {
					int ID = this.StringToMaterialID(name);
					if (ID != Material.AIR.getId()) placeableBlocks.add(ID);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void saveConfig() {
		try {
			YamlConfiguration config = new YamlConfiguration();
			
			config.set("timings.game.preGame", preGameTime);
			config.set("timings.game.prePVP", prePVPTime);
			config.set("timings.game.preDeathmatch", preDeathmatchTime);
			config.set("timings.game.afterMatch", afterMatchTime);
			config.set("timings.game.deathmatchWarmup", deathmatchWarmupTime);
			config.set("timings.game.ending", endingTime);
			config.set("timings.game.chestRestock", chestRestockTime);
			config.set("timings.game.reqMet", startingTime);
			config.set("General.Required-Players-to-Start", minPlayers);
			config.set("General.Player-Deathmatch", playerDeathmatch);
			
			// IDs with no material come back as "AIR" and are skipped, so they vanish from the
			// file.
			ArrayList<String> data = new ArrayList<>();
			for (int ID : breakableBlocks) {
				String name = this.IDToMaterialName(ID);
				if (!name.equalsIgnoreCase("AIR"))
					data.add(name);
			}
			config.set("blocks.breakable", Lists.newArrayList(data));
			
			data = new ArrayList<>();
			for (int ID : placeableBlocks) {
				String name = this.IDToMaterialName(ID);
				if (!name.equalsIgnoreCase("AIR"))
					data.add(name);
			}
			config.set("blocks.placeable", Lists.newArrayList(data));
			
			config.save(this.configFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void loadPlayerSpawns() {
		try {
			// Fresh sets on every load, so a set obtained earlier from a getter no longer reflects
			// the settings after a reload.
			this.playerSpawns = new HashSet<SGCPlayerSpawns>();
			this.deathmatchSpawns = new HashSet<SGCPlayerSpawns>();
			
			YamlConfiguration config = new YamlConfiguration();
			
			// An empty file loads without error and yields empty lists and the "NULL" defaults
			// below.
			if (!this.playerSpawnFile.exists()) {
				this.playerSpawnFile.createNewFile();
			}
			config.load(this.playerSpawnFile);
			List<String> locList = config.getStringList("game.playerSpawns");
			// IDs count only entries that parse: three entries with an unreadable middle one give
			// IDs 0 and 1.
			int IDCount = 0;
			if (locList != null) {
				for (String locText : locList) {
					Location location = LocationUtils.fromString(locText);
					if (location == null) {
						Chat.printMessage(ChatColor.RED, "Spawn @ >> " + locText + " << could not be loaded!");
						continue;
					}
					this.playerSpawns.add(new SGCPlayerSpawns(IDCount, location));
					IDCount++;
				}
			}
			
			List<String> locListDM = config.getStringList("game.deathmatchSpawns");
			int IDCountDM = 0;
			if (locListDM != null) {
				for (String locTextDM : locListDM) {
					Location locationDM = LocationUtils.fromString(locTextDM);
					if (locationDM == null) {
						Chat.printMessage(ChatColor.RED, "Spawn @ >> " + locTextDM + " << could not be loaded!");
						continue;
					}
					this.deathmatchSpawns.add(new SGCPlayerSpawns(IDCountDM, locationDM));
					IDCountDM++;
				}
			}
			
			// "NULL" marks a missing value; when the key is absent or unparseable the field keeps
			// its previous value instead of being reset to null.
			String text = config.getString("game.spectatorSpawn", "NULL");
			if (!text.equalsIgnoreCase("NULL")) {
				Location location = LocationUtils.fromString(text);
				if (location != null) {
					spectatorSpawn = new SGCPlayerSpawns(-1, location);
				}
			}
			
			text = config.getString("game.lobbySpawn", "NULL");
			if (!text.equalsIgnoreCase("NULL")) {
				Location location = LocationUtils.fromString(text);
				if (location != null) {
					lobbySpawn = new SGCPlayerSpawns(-1, location);
				}
			}
			
			text = config.getString("game.hubSpawn", "NULL");
			if (!text.equalsIgnoreCase("NULL")) {
				Location location = LocationUtils.fromString(text);
				if (location != null) {
					hubSpawn = new SGCPlayerSpawns(-1, location);
				}
			}
			
			Chat.printMessage(ChatColor.GREEN, "Loaded spawns: " + playerSpawns.size());
		} catch (Exception e) {
			spawnFileUnreadable = true;
			e.printStackTrace();
		}
	}
	
	public void savePlayerSpawns() {
		// Saving now would replace the unreadable file with only what is in memory, which may be
		// the emptied sets.
		if (spawnFileUnreadable) {
			Chat.printMessage(ChatColor.RED, "Spawns not saved, " + playerSpawnFile + " could not be read!");
			return;
		}
		try {
			YamlConfiguration config = new YamlConfiguration();
			// Deleting first makes the file hold only the entries written below; config.save
			// creates it again.
			if (this.playerSpawnFile.exists()) this.playerSpawnFile.delete();
			
			ArrayList<String> locList = new ArrayList<>();
			for (SGCPlayerSpawns spawn : this.playerSpawns)
				locList.add(LocationUtils.toString(spawn.getLocation()));
			config.set("game.playerSpawns", locList);
			
			ArrayList<String> locListDM = new ArrayList<>();
			for (SGCPlayerSpawns spawn : this.deathmatchSpawns)
				locListDM.add(LocationUtils.toString(spawn.getLocation()));
			config.set("game.deathmatchSpawns", locListDM);
			
			if (spectatorSpawn != null)
				config.set("game.spectatorSpawn", LocationUtils.toString(spectatorSpawn.getLocation()));
			
			if (lobbySpawn != null)
				config.set("game.lobbySpawn", LocationUtils.toString(lobbySpawn.getLocation()));
			
			if (hubSpawn != null)
				config.set("game.hubSpawn", LocationUtils.toString(hubSpawn.getLocation()));
			
			
			config.save(this.playerSpawnFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private int StringToMaterialID(String text) {
	    for (Material material : Material.values()) {
	        // Case-insensitive match on the enum name with or without underscores, so
	        // "sugarcaneblock" and "SUGAR_CANE_BLOCK" both match; the first material in enum order
	        // wins.
	        if ((material.name().equalsIgnoreCase(text)) || (material.name().replace("_", "").equalsIgnoreCase(text))) {
	            return material.getId();
	        }
	    }
	    // AIR is the "not found" result, which callers use to drop the name.
	    return Material.AIR.getId();
	}

	private String IDToMaterialName(int ID) {
		// Uses legacy numeric IDs; an ID with no material yields null and so "AIR".
		Material material = Material.getMaterial(ID);
		if (material != null) return material.name();
		return "AIR";
	}
	
	/**
	 * Returns the live set; changing it directly is not saved until savePlayerSpawns runs.
	 */
	public HashSet<SGCPlayerSpawns> getPlayerSpawns() {
		return this.playerSpawns;
	}
	
	public HashSet<SGCPlayerSpawns> getDeathmatchSpawns() {
		return this.deathmatchSpawns;
	}
	
	public long getPreGameTime() {
		return preGameTime;
	}

	public long getPrePVPTime() {
		return prePVPTime;
	}

	public long getDeathmatchWarmupTime() {
		return deathmatchWarmupTime;
	}

	public long getStartingTime() {
		return startingTime;
	}

	public long getEndTime() {
		return endingTime;
	}

	public long getChestRestockTime() {
		return chestRestockTime;
	}
	
	public void setPlayerSpawns(HashSet<SGCPlayerSpawns> playerSpawns) {
		this.playerSpawns = playerSpawns;
	}
	
	public void setDeathmatchSpawns(HashSet<SGCPlayerSpawns> deathmatchSpawns) {
		this.deathmatchSpawns = deathmatchSpawns;
	}
	
	public void setSpectatorSpawn(SGCPlayerSpawns spectatorSpawn) {
		this.spectatorSpawn = spectatorSpawn;
	}
	
	public void setLobbySpawn(SGCPlayerSpawns lobbySpawn) {
		this.lobbySpawn = lobbySpawn;
	}
	
	public void setHubSpawn(SGCPlayerSpawns hubSpawn) {
		this.hubSpawn = hubSpawn;
	}

	public void setPreGameTime(int preGameTime) {
		this.preGameTime = preGameTime;
	}

	public void setPrePVPTime(int prePVPTime) {
		this.prePVPTime = prePVPTime;
	}

	public void setEndTime(int endingTime) {
		this.endingTime = endingTime;
	}

	public void setChestRestockTime(int chestRestockTime) {
		this.chestRestockTime = chestRestockTime;
	}

	public void setPreDeathmatchTime(int preDeathmatchTime) {
		this.preDeathmatchTime = preDeathmatchTime;
	}
	
	public void setDeathmatchWarmupTime(int deathmatchWarmupTime) {
		this.deathmatchWarmupTime = deathmatchWarmupTime;
	}
	
	/**
	 * The parameter is the time once the player requirement is met, stored as the starting time.
	 */
	public void setStartingTime(int playerReqMet) {
		this.startingTime = playerReqMet;
	}
	
	public long getPreDeathmatchTime() {
		return preDeathmatchTime;
	}
	
	public int getAfterMatchTime() {
		return afterMatchTime;
	}

	public int getMinimumPlayers() {
		return minPlayers;
	}
	
	public int getPlayerDeathmatch() {
		return playerDeathmatch;
	}

	public void setAfterMatchTime(int afterMatchTime) {
		this.afterMatchTime = afterMatchTime;
	}
	
	public void setMinimumPlayers(int minPlayers) {
		this.minPlayers = minPlayers;
	}
	
	public void setPlayerDeathmatch(int playerDeathmatch) {
		this.playerDeathmatch = playerDeathmatch;
	}
	
	public SGCPlayerSpawns getSpectatorSpawn() {
		return spectatorSpawn;
	}

	public SGCPlayerSpawns getLobbySpawn() {
		return lobbySpawn;
	}

	public SGCPlayerSpawns getHubSpawn() {
		return hubSpawn;
	}
	
	/**
	 * Linear scan by ID; returns null when no spawn has it.
	 */
	public SGCPlayerSpawns getPlayerSpawnByID(int ID) {
		for (SGCPlayerSpawns spawn : this.playerSpawns) {
			if (spawn.getID() == ID) return spawn;
		}
		return null;
	}
	
	public SGCPlayerSpawns getDeathmatchSpawnByID(int ID) {
		for (SGCPlayerSpawns spawn : this.deathmatchSpawns) {
			if (spawn.getID() == ID) return spawn;
		}
		return null;
	}
	
	/**
	 * After saving, the reload replaces the sets with spawns rebuilt from the file, so the
	 * caller's object is not the one kept and IDs follow file order. If the spawn file was
	 * unreadable, nothing is saved and the reload drops the new spawn, yet true is still returned.
	 */
	public boolean addPlayerSpawn(SGCPlayerSpawns spawn) {
		if (this.playerSpawns.contains(spawn)) return false;
		this.playerSpawns.add(spawn);
		this.savePlayerSpawns();
		this.loadPlayerSpawns();
		return true;
	}
	
	/**
	 * Same save-then-reload behaviour as addPlayerSpawn, for the deathmatch set.
	 */
	public boolean addDeathmatchSpawn(SGCPlayerSpawns spawn) {
		if (this.deathmatchSpawns.contains(spawn)) return false;
		this.deathmatchSpawns.add(spawn);
		this.savePlayerSpawns();
		this.loadPlayerSpawns();
		return true;
	}
	
	/**
	 * Looks the spawn up by ID, then removes it through the object-based overload.
	 */
	public boolean removePlayerSpawn(int ID) {
		SGCPlayerSpawns spawn = this.getPlayerSpawnByID(ID);
		if (spawn == null) return false;
		return this.removePlayerSpawn(spawn);
	}
	
	public boolean removeDeathmatchSpawn(int ID) {
		SGCPlayerSpawns spawn = this.getDeathmatchSpawnByID(ID);
		if (spawn == null) return false;
		return this.removeDeathmatchSpawn(spawn);
	}
	
	/**
	 * No reload follows, so the remaining IDs keep their gaps until the next load: removing 1 from
	 * 0, 1, 2 leaves 0 and 2, which become 0 and 1 after a reload.
	 */
	public boolean removePlayerSpawn(SGCPlayerSpawns spawn) {
		if (!this.playerSpawns.contains(spawn)) return false;
		this.playerSpawns.remove(spawn);
		this.savePlayerSpawns();
		return true;
	}

	public boolean removeDeathmatchSpawn(SGCPlayerSpawns spawn) {
		if (!this.deathmatchSpawns.contains(spawn)) return false;
		this.deathmatchSpawns.remove(spawn);
		this.savePlayerSpawns();
		return true;
	}
	
	/**
	 * Compares by legacy numeric ID against the set built from the config.
	 */
	public boolean isBreakable(Material material) {
		return breakableBlocks.contains(material.getId());
	}
	
	public boolean isPlaceable(Material material) {
		return placeableBlocks.contains(material.getId());
	}
}
