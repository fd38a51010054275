package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;
import com.tordevio.sgp.player.SGCPlayerSpawns;

import org.bukkit.entity.Player;

public class SetSpectatorSpawn {

	public void execute(Player sender, String[] args) {
		//Check for correct syntax
		if(args.length != 1) {
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg setspec");
			return;
		}
		
		//Retrieve an instance of their current game
		SGCPlayer sPlayer = Core.gameManager.getPlayer(sender.getName());
		// Only players currently in a game can set its spectator spawn.
		if(sPlayer == null) {
			sender.sendMessage(MessageHandler.getString("game-not-playing"));
			return;
		}
		
		//Check if game has already started
		if(!sPlayer.getCurrentGame().isGameInLobby()) {
			sender.sendMessage(MessageHandler.getString("game-running"));
			return;
		}
		
		//Set the spectator spawn and save to disk
		sPlayer.getCurrentGame().getSettings().setSpectatorSpawn(new SGCPlayerSpawns(-1, sender.getLocation()));
		// Saved at once, so the spawn survives a restart without further steps.
		sPlayer.getCurrentGame().getSettings().savePlayerSpawns();
		sender.sendMessage(MessageHandler.getString("game-spectator-set"));
	}
}
