/*
 * Handles /sg leave: removes the sender from their game through the game manager, or tells them
 * they are not playing.
 */
package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;

import org.bukkit.entity.Player;

public class LeaveGame {
	public void execute(Player sender, String[] args){
		if (args.length != 1){
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg leave");
			return;
		}
		
		SGCPlayer sPlayer = Core.gameManager.getPlayer(sender.getName());
		if (sPlayer == null) {
			sender.sendMessage(MessageHandler.getString("game-not-playing"));
		} else {
			// Quits by the name stored on the game player record rather than by the sender object.
			Core.gameManager.playerQuitGame(sPlayer.getPlayerName());
			sender.sendMessage(MessageHandler.getString("game-left"));
		}
	}
}
