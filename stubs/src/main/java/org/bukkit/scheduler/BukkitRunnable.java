// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Only timer scheduling exists in this stub; Bukkit's one-shot, delayed and asynchronous run
 * methods and its public task id getter are absent.
 */
public abstract class BukkitRunnable implements Runnable {
	private int taskId = -1;

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		checkNotScheduled();
		return setup(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period));
	}

	public synchronized void cancel() {
		if (taskId == -1) throw new IllegalStateException("Not scheduled yet");
		Bukkit.getScheduler().cancelTask(taskId);
	}

	private void checkNotScheduled() {
		if (taskId != -1) throw new IllegalStateException("Already scheduled as " + taskId);
	}

	private BukkitTask setup(BukkitTask task) {
		taskId = task.getTaskId();
		return task;
	}
}
