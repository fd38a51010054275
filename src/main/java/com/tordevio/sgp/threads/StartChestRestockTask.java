/*
 * Only while the game is still in survival, announces the chest refill and removes this game's
 * name from the shared static Game.openedChest.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

public class StartChestRestockTask implements Runnable{
	private final Game game;
	public StartChestRestockTask(Game game) {
		this.game = game;
	}
	
	public void run() {
		if(game.isGameInSurvival()) {
			game.broadcastInfo(MessageHandler.getString("game-chestrefill"));
			Game.openedChest.remove(game.getGameName());
		}
	}
}
