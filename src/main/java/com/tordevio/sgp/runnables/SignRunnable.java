/*
 * Scheduler-run task that calls updateSigns on Core's static signManager.
 */
package com.tordevio.sgp.runnables;

import com.tordevio.sgp.Core;

import org.bukkit.scheduler.BukkitRunnable;

public class SignRunnable extends BukkitRunnable {
	@Override
	public void run() {
		Core.signManager.updateSigns();
	}
}
