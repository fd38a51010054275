/*
 * If the game is still in deathmatch when this runs, broadcasts the twelve nobody-won message
 * lines and then calls goToEnd. In any other phase it does nothing, so a task that fires after the
 * game has already left deathmatch has no effect.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

public class StartEndingTask implements Runnable{

	private final Game game;
	
	public StartEndingTask(Game game) {
		this.game = game;
	}
	
	@Override
	public void run() {
		if(game.isGameInDeathmatch()) {
			// Lines go out as separate broadcasts in key order 1 to 12, all before the phase
			// switch.
			game.broadcastInfo(MessageHandler.getString("game-nobody-won1"));
			game.broadcastInfo(MessageHandler.getString("game-nobody-won2"));
			game.broadcastInfo(MessageHandler.getString("game-nobody-won3"));
			game.broadcastInfo(MessageHandler.getString("game-nobody-won4"));
			game.broadcastInfo(MessageHandler.getString("game-nobody-won5"));
			game.broadcastInfo(MessageHandler.getString("game-nobody-won6"));
			game.broadcastInfo(MessageHandler.getString("game-nobody-won7"));
			game.broadcastInfo(MessageHandler.getString("game-nobody-won8"));
			game.broadcastInfo(MessageHandler.getString("game-nobody-won9"));
			game.broadcastInfo(MessageHandler.getString("game-nobody-won10"));
			game.broadcastInfo(MessageHandler.getString("game-nobody-won11"));
			game.broadcastInfo(MessageHandler.getString("game-nobody-won12"));
			game.goToEnd();
		}
	}
}
