package com.tordevio.sgp.game;

/**
 * The phases of one arena, in the order a round passes through them.
 */
public enum GameState {
	LOBBY, STARTING, WARMUP, GPERIOD, INGAME, DMWARMUP, DEATHMATCH, ENDED;
}
