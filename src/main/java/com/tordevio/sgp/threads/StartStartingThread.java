/*
 * TimerTask that hands a StartStartingTask to the Bukkit scheduler, moving the work off the timer
 * thread onto the main server thread.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class StartStartingThread extends TimerTask {
	private final Game game;
	
	public StartStartingThread(Game game) {
		this.game = game;
	}
	
	@Override
	public void run() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance, new StartStartingTask(game));
	}
}
