/*
 * Counts down the deathmatch toward a fixed wall-clock deadline and announces the time left at
 * chosen seconds and whole minutes. Each run recomputes the remainder from the system clock and
 * picks a message key and value. It then passes the text as a MessageTask to the Bukkit scheduler,
 * so the message is sent on the server thread rather than the timer thread. The task cancels
 * itself when less than one second remains or the deathmatch has ended.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class TimerGameEndStart extends TimerTask {
	private final Game game;
	private final long finalTime;

	public TimerGameEndStart(final Game game, final long targetTime) {
		this.game = game;
		finalTime = targetTime;
	}

	public void run() {
		if (game.isGameInDeathmatch()) {
			// Seconds are truncated, so 14,800 ms gives 14 and the message shows 15. A value is
			// announced only on a run whose truncated remainder lands exactly on one of the listed
			// cases.
			final long restMilli = this.finalTime - System.currentTimeMillis();
			final int restSeconds = (int) (restMilli / 1000);
			final int restMinutes = restSeconds / 60;

			if (restMinutes < 1) {
				switch (restSeconds) {
				case 0:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-end-timer1")
									.replace("%rest%", Integer.valueOf(restSeconds + 1).toString())));
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 14:
				case 29:
				case 44:
					// Skipped when the shown number equals the configured end time, so a countdown
					// of exactly that length does not announce its starting value.
					if (this.game.getSettings().getEndTime() != restSeconds + 1) {
						Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
								new MessageTask(this.game, MessageHandler.getString("game-end-timer2")
										.replace("%rest%", Integer.valueOf(restSeconds + 1).toString())));
					}
					break;
				}

			} else if (restSeconds % 60 == 0) {
				switch (restMinutes) {
				case 1:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-end-timer3")
									.replace("%rest%", Integer.valueOf(restMinutes).toString())));
					break;
				case 2:
				case 3:
				case 4:
				case 5:
				case 10:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-end-timer4")
									.replace("%rest%", Integer.valueOf(restMinutes).toString())));
					break;
				}
			}
			if (restSeconds < 1) {
				cancel();
			}
		} else {
			// Stops the task once the game leaves the deathmatch.
			cancel();
		}
	}
}
