/*
 * Timer callback that defers a StartPVPTask for its game onto the Bukkit main thread through a
 * synchronous delayed task.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class StartPVPThread extends TimerTask {
	private final Game game;
	
	public  StartPVPThread(Game game) {
		this.game = game;		
	}
	
	public void run() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance, new StartPVPTask(game));
	}
}
