/*
 * A Runnable that, when run, passes one fixed message to its game's broadcastInfo.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.game.Game;

public class MessageTask implements Runnable {
	private final Game game;
	private final String message;

	public MessageTask(Game game, String message) {
		this.game = game;
		this.message = message;
	}

	@Override
	public void run() {
		game.broadcastInfo(message);
	}
}
