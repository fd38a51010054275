package com.tordevio.sgp.data;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a game's timer tasks on a timer thread of its own. cancelTasks drops every task scheduled
 * so far; tasks scheduled afterwards run on a new timer.
 */
public class Scheduler {
	private Timer timer;

	public void scheduleDelayedTask(TimerTask task, long delayMillis) {
		getTimer().schedule(task, delayMillis);
	}

	public void scheduleDelayedRepeatingTask(TimerTask task, long delayMillis, long periodMillis) {
		getTimer().schedule(task, delayMillis, periodMillis);
	}

	public void cancelTasks() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private Timer getTimer() {
		if (timer == null) timer = new Timer(true);
		return timer;
	}
}
