/*
 * Handles /sg setspawn: while the sender's game is in its lobby state, passes the sender's current
 * location to addPlayerSpawn on the game's settings.
 */
package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;
import com.tordevio.sgp.player.SGCPlayerSpawns;

import org.bukkit.entity.Player;

public class SetPedistalSpawn {
	public void execute(Player sender, String[] args) {
		if (args.length != 1) {
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg setspawn");
			return;
		}

		SGCPlayer sPlayer = Core.gameManager.getPlayer(sender.getName());
		if (sPlayer == null) {
			sender.sendMessage(MessageHandler.getString("game-not-playing"));
		} else if (!sPlayer.getCurrentGame().isGameInLobby()) {
			sender.sendMessage(MessageHandler.getString("game-running"));
		} else {
			// The location is taken at the moment of the command, so the sender must stand on the
			// spot first.
			sPlayer.getCurrentGame().getSettings().addPlayerSpawn(new SGCPlayerSpawns(-1, sender.getLocation()));
			sender.sendMessage(MessageHandler.getString("game-spawn-set"));
		}
	}
}
