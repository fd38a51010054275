package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;

import java.util.TimerTask;

import org.bukkit.Bukkit;

/**
 * A TimerTask, so run() fires on the Timer's own thread, not on the server thread.
 */
public class StartGameThread extends TimerTask {
	
	//Variables
	private final Game game;
	
	//Constructor
	public StartGameThread(Game game) {
	//Set Variables
	this.game = game;
	}
	
	//When to run task
	public void run() {
		//Hand over to the main thread to avoid threading errors
		Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance, new StartGameTask(game));	
	}
}
