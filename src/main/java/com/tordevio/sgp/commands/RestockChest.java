/*
 * Handles /sg restock for a running game: announces the refill to the game and forgets which of
 * its chests were opened.
 */
package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;

import org.bukkit.entity.Player;

public class RestockChest {
	public void execute(Player sender, String[] args){
		if (args.length != 1){
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg restock");
			return;
		}
		SGCPlayer sPlayer = Core.gameManager.getPlayer(sender.getName());
		if (sPlayer == null) {
			sender.sendMessage(MessageHandler.getString("game-not-playing"));
		}else if (sPlayer.getCurrentGame().isGameInLobby() || sPlayer.getCurrentGame().isGameInPreGame()) {
			sender.sendMessage(MessageHandler.getString("game-cant-do"));
		} else {
			sPlayer.getCurrentGame().broadcastInfo(MessageHandler.getString("game-chestrefill"));
			// With the game's entry gone, both chest managers see every chest as unopened, so each
			// one is refilled on a tribute's next right-click.
			Game.openedChest.remove(sPlayer.getCurrentGame().getGameName());
		}
	}
}
