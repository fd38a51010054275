/*
 * Handles the stop command: it only acts for a sender who is in a game that has left its lobby,
 * and asks the game manager to stop that game.
 */
package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;

import org.bukkit.entity.Player;

public class StopGame {

	public void execute(Player sender, String[] args) {
		//Check for correct syntax
		if(args.length != 1) {
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg stop");
			return;
		}
		
		//Retrieve an instance of their current game
		SGCPlayer sPlayer = Core.gameManager.getPlayer(sender.getName());
		if(sPlayer == null) {
			sender.sendMessage(MessageHandler.getString("game-not-playing"));
			return;
		}
		
		// A game still in its lobby counts as not running, so it can't be stopped.
		if(sPlayer.getCurrentGame().isGameInLobby()) {
			sender.sendMessage(MessageHandler.getString("game-isnt-running"));
			return;
		}
		
		sender.sendMessage(MessageHandler.getString("game-stop-cmd"));
		// The name is looked up again in lower case, and the boolean result is ignored.
		Core.gameManager.stopGame(sPlayer.getCurrentGame().getGameName());
	}
}
