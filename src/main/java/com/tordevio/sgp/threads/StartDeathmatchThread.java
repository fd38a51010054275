/*
 * TimerTask that, when its timer fires, schedules a StartDeathmatchTask as a synchronous Bukkit
 * task, so the phase check runs on the main thread.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class StartDeathmatchThread extends TimerTask {
	private final Game game;
	
	public StartDeathmatchThread(Game game) {
		this.game = game;
	}
	
	@Override
	public void run() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance, new StartDeathmatchTask(game));
	}
}
