/*
 * Ends the deathmatch warmup. If the game is still in that phase, it sends three announcements,
 * removes this game's entry from the static Game.openedChest, then calls goToDeathmatch; otherwise
 * it does nothing.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

public class StartDeathmatchWarmupTask implements Runnable {
	private final Game game;

	public StartDeathmatchWarmupTask(Game game) {
		this.game = game;
	}

	@Override
	public void run() {
		if (game.isGameInDeathmatchWarmup()) {
			game.broadcastInfo(MessageHandler.getString("dmatch-loaded-teleport"));
			game.broadcastInfo(MessageHandler.getString("game-deathmatch-start"));
			game.broadcastInfo(MessageHandler.getString("game-chestrefill"));
			Game.openedChest.remove(game.getGameName());
			game.goToDeathmatch();
		}
	}

}
