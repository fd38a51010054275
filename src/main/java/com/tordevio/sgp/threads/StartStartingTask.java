/*
 * When run while the game is still in the starting phase, broadcasts the go-to-pregame message and
 * calls goToPreGame; in any other phase it does nothing.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

public class StartStartingTask implements Runnable {

    private final Game game;

    public StartStartingTask(Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        if (game.isGameInStarting()) {
            game.broadcastInfo(MessageHandler.getString("game-gotopregame-saying"));
            game.goToPreGame();
        }
    }
}
