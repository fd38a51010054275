/*
 * Handles /sg join <GameName>: adds the sender to an existing game, or lists the known games when
 * the name is unknown.
 */
package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class JoinGame {
	public void execute(Player sender, String[] args){
		if (args.length != 2){
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg join <GameName>");
			return;
		}
		
		SGCPlayer sPlayer = Core.gameManager.getPlayer(sender.getName());
		// Someone the game manager already tracks is told to leave first.
		if(sPlayer != null){
			sPlayer.broadcast(MessageHandler.getString("game-already-joined"));
			sPlayer.broadcast(MessageHandler.getString("game-wanna-exit"));
			return;
		}
		
		if (Core.gameManager.gameExists(args[1])) {
			// &! is a non-short-circuit AND of the negation, so a full game turns away
			// non-operators while operators may still join.
			if (Core.gameManager.getGame(args[1]).isGameFull() &! sender.isOp()) {
				sender.sendMessage(MessageHandler.getString("game-full").replace("%game%", args[1]));
			} else {
				Core.gameManager.playerJoinGame(args[1], sender.getName());
				sender.setGameMode(GameMode.SURVIVAL);
			}
		} else {
			sender.sendMessage(MessageHandler.getString("game-doesnt-exsist").replace("%game%", args[1]));
			sender.sendMessage(MessageHandler.getString("game-list"));
			Core.gameManager.listGames(sender);
		}
	}
}
