/*
 * Handles sign edits and sign clicks. An edited sign whose first line is "[sg]" is stored in the
 * sign manager by its block location. A click is resolved by looking that location up again, so a
 * sign only works while its location stays stored. A leave sign has its text rewritten from
 * signs.yml at once; a join sign is stored under the game's own name and its text is left as
 * typed.
 */
package com.tordevio.sgp.listener;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.commands.JoinGame;
import com.tordevio.sgp.commands.LeaveGame;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * "[sg]" and an arena's name make a join sign, "[sg]" and "leave" a leave sign. Right-clicking
 * them joins or leaves as the commands do; left-clicking a join sign shows the arena.
 */
public class SignListener implements Listener {

	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		// Compared ignoring case, so "[SG]" also makes a sign.
		if (!event.getLine(0).equalsIgnoreCase("[sg]")) return;
		if (event.getLine(1).equalsIgnoreCase("leave")) {
			Core.signManager.addLeaveSign(event.getBlock().getLocation());
			event.setLine(0, ChatColor.translateAlternateColorCodes('&', Core.signscfg.getString("Sign.LeavePrefix")));
			for (int i = 2; i <= 4; i++) {
				event.setLine(i - 1, ChatColor.translateAlternateColorCodes('&', Core.signscfg.getString("Sign.Leave.Line." + i)));
			}
		} else if (Core.gameManager.gameExists(event.getLine(1))) {
			// Stores the name the game reports rather than the typed text, so clicks resolve to
			// the game's own spelling.
			Core.signManager.addJoinSign(event.getBlock().getLocation(), Core.gameManager.getGame(event.getLine(1)).getGameName());
		}
	}

	@EventHandler
	public void onSignClick(PlayerInteractEvent event) {
		// Air clicks have no block, so the null check comes before the state check.
		if (event.getClickedBlock() == null || !(event.getClickedBlock().getState() instanceof Sign)) return;
		Player player = event.getPlayer();
		Location location = event.getClickedBlock().getLocation();
		// This is null both for leave signs and for signs never registered.
		String gameName = Core.signManager.getJoinSignGame(location);

		// Signs that are neither join nor leave signs are ignored. Left-clicking a leave sign does
		// nothing.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK && (gameName != null || Core.signManager.isLeaveSign(location))) {
			if (!player.hasPermission("sg.tribute")) {
				player.sendMessage(MessageHandler.getString("no-permission"));
			} else if (gameName != null) {
				new JoinGame().execute(player, new String[] { "join", gameName });
			} else {
				new LeaveGame().execute(player, new String[] { "leave" });
			}
		} else if (event.getAction() == Action.LEFT_CLICK_BLOCK && gameName != null) {
			Game game = Core.gameManager.getGame(gameName);
			// Each of the two info lines has its own config switch.
			if (Core.signscfg.getBoolean("Sign.LeftClick.Show current arena")) {
				player.sendMessage(MessageHandler.getString("prefix") + "Arena: \u00a76" + game.getGameName());
			}
			if (Core.signscfg.getBoolean("Sign.LeftClick.Show players remain")) {
				player.sendMessage(MessageHandler.getString("prefix") + "Players: " + game.getAlivePlayers());
			}
		}
	}
}
