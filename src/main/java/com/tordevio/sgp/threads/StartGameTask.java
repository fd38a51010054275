/*
 * If the game is still in pre-game, announces the start and moves it to the pre-PvP phase;
 * otherwise does nothing.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

public class StartGameTask implements Runnable {
	private final Game game;

	public StartGameTask(Game game) {
		this.game = game;
	}

	@Override
	public void run() {
		if (game.isGameInPreGame()) {
			game.broadcastInfo(MessageHandler.getString("game-start"));
			game.goToPrePVP();
		}
	}

}
