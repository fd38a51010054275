/*
 * Runnable that starts the deathmatch warmup, but only while the game is still in its survival
 * phase.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.game.Game;

public class StartDeathmatchTask implements Runnable {
	private final Game game;
	
	public StartDeathmatchTask(Game game) {
		this.game = game;
	}
	
	@Override
	public void run() {
		if(game.isGameInSurvival()) {
			game.goToDeathmatchWarmup();
		}
	}
}
