/*
 * Runnable that moves a game from its end phase to the lobby.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

public class ReturnToLobbyTask implements Runnable {
	private final Game game;
	
	public ReturnToLobbyTask(Game game) {
		this.game = game;
	}
	
	public void run() {
		// Skipped entirely unless the game is still in its end phase.
		if(game.isGameInEnd()) {
			game.broadcastInfo(MessageHandler.getString("game-lobby"));
			game.goToLobby();
		}
	}
}
