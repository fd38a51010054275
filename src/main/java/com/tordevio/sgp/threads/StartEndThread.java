/*
 * Timer callback that only queues a StartEndingTask for this game on the Bukkit scheduler, so the
 * ending logic runs on the main thread.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class StartEndThread extends TimerTask{

	private final Game game;
	
	public StartEndThread(Game game) {
		this.game = game;
	}
	
	public void run() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance, new StartEndingTask(game));
	}
}
