/*
 * TimerTask whose run, on the timer's thread, hands a ReturnToLobbyTask to the Bukkit scheduler,
 * so the lobby switch happens on the main server thread.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class ReturnToLobbyThread extends TimerTask {
	private final Game game;
	
	public ReturnToLobbyThread(Game game) {
		this.game = game;
	}
	
	public void run() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance, new ReturnToLobbyTask(game));
	}
}
