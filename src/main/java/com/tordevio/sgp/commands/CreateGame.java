/*
 * Handles /sg create <GameName>: refuses a name the game manager already knows, and otherwise
 * creates the game and tells the sender.
 */
package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;

import org.bukkit.entity.Player;

public class CreateGame {
	
	public void execute(Player sender, String[] args){
		// args[0] is the subcommand and args[1] the game name.
		if (args.length != 2){
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg create <GameName>");
			return;
		}


		if (Core.gameManager.gameExists(args[1])) {
			sender.sendMessage(MessageHandler.getString("game-exsist").replace("%game%", args[1]));
		} else {
			Core.gameManager.createGame(args[1]);
			sender.sendMessage(MessageHandler.getString("game-created").replace("%game%", args[1]));
		}
	}
}
