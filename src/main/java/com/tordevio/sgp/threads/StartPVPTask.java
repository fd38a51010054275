/*
 * If the game is still in its pre-PvP phase, announces the end of the grace period and moves it
 * in-game; otherwise does nothing.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

public class StartPVPTask implements Runnable {
	private final Game game;

	public StartPVPTask(Game game) {
		this.game = game;
	}

	@Override
	public void run() {
		if (game.isGameInPrePVP()) {
			game.broadcastInfo(MessageHandler.getString("game-graceperiod-over"));
			game.goToIngame();
		}
	}

}
