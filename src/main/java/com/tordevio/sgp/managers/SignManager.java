package com.tordevio.sgp.managers;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.utils.LocationUtils;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;

/**
 * Keeps the join signs (Signs.Join.<game>) and leave signs (Signs.Leave) in signs.yml, as lists of
 * block locations, so they survive a restart.
 */
public class SignManager {

	public void addJoinSign(Location location, String gameName) {
		addSign("Signs.Join." + gameName, location);
	}

	public void addLeaveSign(Location location) {
		addSign("Signs.Leave", location);
	}

	private void addSign(String path, Location location) {
		List<String> signs = Core.signscfg.getStringList(path);
		signs.add(LocationUtils.toString(location));
		Core.signscfg.set(path, signs);
		Core.saveSignConf();
	}

	/**
	 * Gives the name of the game whose join sign stands there, or null.
	 */
	public String getJoinSignGame(Location location) {
		ConfigurationSection section = Core.signscfg.getConfigurationSection("Signs.Join");
		if (section == null) return null;
		for (String gameName : section.getKeys(false)) {
			if (section.getStringList(gameName).contains(LocationUtils.toString(location))) return gameName;
		}
		return null;
	}

	public boolean isLeaveSign(Location location) {
		return Core.signscfg.getStringList("Signs.Leave").contains(LocationUtils.toString(location));
	}

	/**
	 * Writes each join sign from Sign.Line.1 to 4 with the game's name, players, maximum and state.
	 */
	public void updateSigns() {
		ConfigurationSection section = Core.signscfg.getConfigurationSection("Signs.Join");
		if (section == null) return;
		for (String gameName : section.getKeys(false)) {
			Game game = Core.gameManager.getGame(gameName);
			if (game == null) continue;
			for (String text : section.getStringList(gameName)) {
				Location location = LocationUtils.fromString(text);
				if (location == null) continue;
				BlockState state = location.getBlock().getState();
				if (!(state instanceof Sign)) continue;
				Sign sign = (Sign) state;
				for (int i = 0; i < 4; i++) {
					sign.setLine(i, ChatColor.translateAlternateColorCodes('&', Core.signscfg.getString("Sign.Line." + (i + 1))
							.replace("%name%", game.getGameName())
							.replace("%currentplayers%", String.valueOf(game.getPlayingUsers()))
							.replace("%maxplayers%", String.valueOf(game.getMaximumPlayers()))
							.replace("%state%", Core.signscfg.getString("Translations." + game.getGameState()))));
				}
				sign.update();
			}
		}
	}
}
