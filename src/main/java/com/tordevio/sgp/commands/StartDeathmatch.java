package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;

import org.bukkit.entity.Player;

public class StartDeathmatch {

	public void execute(Player sender, String[] args) {
		//Check for correct syntax
		if(args.length != 1) {
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg deathmatch");
			return;
		}
		
		//Retrieve an instance of their current game
		SGCPlayer sPlayer = Core.gameManager.getPlayer(sender.getName());
		if(sPlayer == null) {
			sender.sendMessage(MessageHandler.getString("game-not-playing"));
			return;
		}
		
		//Check if deathmatch has already started
		if(sPlayer.getCurrentGame().isGameInDeathmatch() || sPlayer.getCurrentGame().isGameInDeathmatchWarmup()) {
			sender.sendMessage(MessageHandler.getString("game-dmatch-started-already"));
			return;
		}
		
		sender.sendMessage(MessageHandler.getString("game-dmatch-cmd"));
		
		// An incomplete setup ends the command here, before anyone is told of a deathmatch.
		if(!sPlayer.getCurrentGame().isSetupComplete()) {
			sender.sendMessage(MessageHandler.getString("game-setup-incomplete"));
			return;
		}
		//Start Deathmatch
		sPlayer.getCurrentGame().broadcastInfo(MessageHandler.getString("game-force-dmatch").replace("%player%", sender.getName()));
		// The name comes from the player's own game, and lookups ignore case.
		Core.gameManager.deathmatchStart(sPlayer.getCurrentGame().getGameName());
	}
}
