/*
 * Timer callback that only queues a StartChestRestockTask for this game on the Bukkit scheduler's
 * main thread, where the phase check and restock happen.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class StartChestRestockThread extends TimerTask{

	private final Game game;
	
	public StartChestRestockThread(Game game) {
		this.game = game;
	}
	
	public void run() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance, new StartChestRestockTask(game));
	}
}
