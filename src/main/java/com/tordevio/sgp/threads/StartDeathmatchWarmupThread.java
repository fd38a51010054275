/*
 * TimerTask whose run passes a StartDeathmatchWarmupTask for the same game to the Bukkit
 * scheduler, to run synchronously on the next server tick.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class StartDeathmatchWarmupThread extends TimerTask {
	private final Game game;
	
	public StartDeathmatchWarmupThread(Game game) {
		this.game = game;
	}
	
	public void run() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance, new StartDeathmatchWarmupTask(game));
	}
}
