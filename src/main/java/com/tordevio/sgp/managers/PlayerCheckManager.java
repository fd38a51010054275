/*
 * Tracks lobby player counts against a minimum and a maximum, sends tracked games to pre-game when
 * the count reaches the minimum, and sends them back to the lobby when it drops to one during
 * warmup.
 */
package com.tordevio.sgp.managers;

import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.game.GameState;
import com.tordevio.sgp.player.SGCPlayer;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerCheckManager {
	private int minPlayers, maxPlayers;
	private HashMap<String, Game> gameList = new HashMap<String, Game>();
	private ArrayList<SGCPlayer> players = new ArrayList<SGCPlayer>();

	public PlayerCheckManager(int minPlayers, int maxPlayers) {
		for (Game game : gameList.values()) {
			this.minPlayers = game.getSettings()
					.getMinimumPlayers();
			this.maxPlayers = game.getSettings().getPlayerSpawns()
					.size();
		}
		// A minimum below two is raised to two, so a start always needs at least two players.
		if (minPlayers < 2)
			minPlayers = 2;
		this.minPlayers = minPlayers;
		this.maxPlayers = maxPlayers;
	}

	public void checkForStart() {
		// Fires only on exact equality, so a count that skips past the minimum starts nothing; the
		// loop stops at the first game already in pre-game.
		if (players.size() == getMinPlayers()) {
			for (Game game : gameList.values()) {
				if (game.isGameInPreGame())
					return;
				game.goToPreGame();
			}
		} else
			return;
	}

	public void checkForCanceledStart() {
		for (Game game : gameList.values()) {
			if (game.getGameState() != GameState.WARMUP)
				return;
			if (players.size() == 1) {
				game.goToLobby();
				game.broadcast(MessageHandler
						.getString("game-canceled-start"));
			}
		}
	}

	/**
	 * @return the minimum number of players
	 */
	public int getMinPlayers() {
		return minPlayers;
	}

	/**
	 * @return the maximum number of players
	 */
	public int getMaxPlayers() {
		return maxPlayers;
	}

}
