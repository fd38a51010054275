/*
 * Keeps per-player stats in the config held in Core.playerstats, keyed by player name. On join it
 * creates an entry with the default points and zeroed counters, then reports any bounty. On chat
 * it rebuilds the message format with the player's points, using the configured "format" template.
 * Players and spectators get different name colours, and anyone else without a stats entry sees an
 * error in the points slot.
 */
package com.tordevio.sgp.player;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.GameManager;
import com.tordevio.sgp.managers.MessageHandler;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class SGCPlayerStatsListener implements Listener {

	private FileConfiguration cfg;

	/**
	 * Captured when the listener is constructed, so Core.gameManager must be set first; cfg, by
	 * contrast, is re-read on each event.
	 */
	private GameManager gameManager = Core.gameManager;

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent event) {
		cfg = Core.playerstats;
		Player player = event.getPlayer();
		if (!(cfg.contains("players." + player.getName()))) {
			int defPoints = cfg.getInt("default-points");
			cfg.set("players." + player.getName() + ".points", defPoints);
			cfg.set("players." + player.getName() + ".wins", 0); 
			cfg.set("players." + player.getName() + ".deaths", 0); 
			cfg.set("players." + player.getName() + ".kills", 0); 
			cfg.set("players." + player.getName() + ".games-played", 0);  
			cfg.set("players." + player.getName() + ".total-gained-points", 0);
			cfg.set("players." + player.getName() + ".chest-opened",0);
			// Saved only when a new entry was written.
			Core.savePlayerStats();
		}
		// A missing flag reads as false, so players without a bounty get no message.
		if (cfg.getBoolean("players." + player.getName() + ".bounty.true")) {
			String bountyPlayer = cfg.getString("players."
					+ player.getName() + ".bounty.player");
			int bountyPoints = cfg.getInt("players."
					+ player.getName() + ".bounty.amount");
			player.sendMessage(MessageHandler.getString("prefix") + " You currently have a bounty on your head by " +
		bountyPlayer + " for " + String.valueOf(bountyPoints) + " points. Watch your back!");
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onChat(AsyncPlayerChatEvent event) {
		cfg = Core.playerstats;
		SGCPlayer sPlayer = gameManager
				.getPlayer(event.getPlayer().getName());
		String name = event.getPlayer().getName();
		String format = event.getFormat();
		String configFormat = cfg.getString("format");
		// Turns '&' colour codes from the config into Minecraft's section-sign codes.
		configFormat = ChatColor.translateAlternateColorCodes('&', configFormat);
		if (sPlayer == null)
			return;
		if (sPlayer.isPlayer()) {
			// Players without a stats entry keep the server's format untouched.
			if (cfg.contains("players." + name)) {
				int points = cfg.getInt("players." + name + ".points");
				configFormat = configFormat.replace("%POINTS%",
						String.valueOf(points));
				configFormat += ChatColor.RESET;
				// the message becomes part of the format string, so '%' must be escaped
				format = configFormat + " " + ChatColor.GREEN
						+ event.getPlayer().getName() + ChatColor.WHITE + ": "
						+ ChatColor.GRAY + event.getMessage().replace("%", "%%");
				event.setFormat(format);
			}
		} else if (sPlayer.isSpectator()) {
			// A missing entry yields 0 points here, as getInt defaults to zero.
			int points = cfg.getInt("players." + name + ".points");
			configFormat = configFormat.replace("%POINTS%",
					String.valueOf(points));
			configFormat += ChatColor.RESET;
			format = configFormat + " " + ChatColor.DARK_GRAY
					+ event.getPlayer().getName() + ChatColor.WHITE + ": "
					+ ChatColor.GRAY + event.getMessage().replace("%", "%%");
			event.setFormat(format);
		} else if(!cfg.contains("players." + name)) {
			configFormat = configFormat.replace("%POINTS%",
					"Error, Relog!");
			configFormat += ChatColor.RESET;
			// Unlike the other branches, this keeps the original format after the template instead
			// of replacing it.
			format = configFormat + format;
			event.setFormat(format);
		}
	}

	public int getPercentage(int number, int percentage) {

		// Integer maths truncates: getPercentage(250, 15) is 3750 / 100 = 37.
		return (number * percentage) / 100;
	}

}
