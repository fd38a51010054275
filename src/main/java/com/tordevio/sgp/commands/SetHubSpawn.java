/*
 * Handles /sg sethub: while the sender's game is in its lobby state, sets its hub spawn to the
 * sender's location and then calls savePlayerSpawns on the game settings.
 */
package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;
import com.tordevio.sgp.player.SGCPlayerSpawns;

import org.bukkit.entity.Player;

public class SetHubSpawn {
	public void execute(Player sender, String[] args) {
		if (args.length != 1) {
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg sethub");
			return;
		}
		SGCPlayer sPlayer = Core.gameManager.getPlayer(sender.getName());
		// The sender must be in a game, since the spawn belongs to that game's settings.
		if (sPlayer == null) {
			sender.sendMessage(MessageHandler.getString("game-not-playing"));
		} else if (!sPlayer.getCurrentGame().isGameInLobby()) {
			sender.sendMessage(MessageHandler.getString("game-running"));
		} else {
			sPlayer.getCurrentGame().getSettings().setHubSpawn(new SGCPlayerSpawns(-1, sender.getLocation()));
			// The save call follows the set, so it sees the new hub.
			sPlayer.getCurrentGame().getSettings().savePlayerSpawns();
			sender.sendMessage(MessageHandler.getString("game-hub-set"));
		}
	}
}
