/*
 * Handles the start command: it refuses unless the sender is in a game that is still in its lobby
 * and fully set up, then starts that game through the game manager by name.
 */
package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;

import org.bukkit.entity.Player;

public class StartGame {

	public void execute(Player sender, String[] args) {
		//Check for correct syntax
		if(args.length != 1) {
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg start");
			return;
		}
		
		//Retrieve an instance of their current game
		SGCPlayer sPlayer = Core.gameManager.getPlayer(sender.getName());
		if(sPlayer == null) {
			sender.sendMessage(MessageHandler.getString("game-not-playing"));
			return;
		}
		
		//Check if game has already started
		if(!sPlayer.getCurrentGame().isGameInLobby()) {
			sender.sendMessage(MessageHandler.getString("game-running"));
			return;
		}
		
		// Sent before the setup check, so an incomplete arena shows this line followed by the
		// incomplete-setup message.
		sender.sendMessage(MessageHandler.getString("game-start-cmd"));
		
		//Start Game Normally
		if(!sPlayer.getCurrentGame().isSetupComplete()) {
			sender.sendMessage(MessageHandler.getString("game-setup-incomplete"));
			return;
		}
		// The game manager looks the name up in lower case and switches that game to starting.
		Core.gameManager.startGame(sPlayer.getCurrentGame().getGameName());
	}
}
