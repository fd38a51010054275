/*
 * Announces the time left until a deadline while the game is in its starting state, using the
 * game-reqplayer-timer message keys. Each run turns the gap between the stored deadline and the
 * clock into seconds and minutes. A listed value schedules a MessageTask on the Bukkit main
 * thread. The task cancels itself when less than a second is left or the starting state ends.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class TimerGoToGame extends TimerTask {
	private final Game game;
	/**
	 * Absolute deadline in epoch milliseconds, compared with System.currentTimeMillis on every
	 * run.
	 */
	private final long finalTime;

	public TimerGoToGame(final Game game, final long targetTime) {
		this.game = game;
		this.finalTime = targetTime;
	}

	public void run() {
		if (this.game.isGameInStarting()) {
			final long restMilli = this.finalTime - System.currentTimeMillis();
			final int restSeconds = (int) (restMilli / 1000);
			final int restMinutes = restSeconds / 60;

			if (restMinutes < 1) {
				switch (restSeconds) {
				case 0:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-reqplayer-timer")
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
					// A shown value equal to the configured pre-game time is not announced.
					if (this.game.getSettings().getPreGameTime() != restSeconds + 1) {
						Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
								new MessageTask(this.game, MessageHandler.getString("game-reqplayer-timer2")
										.replace("%rest%", Integer.valueOf(restSeconds + 1).toString())));
					}
					break;
				}

			} else if (restSeconds % 60 == 0) {
				switch (restMinutes) {
				case 1:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-reqplayer-timer3")
									.replace("%rest%", Integer.valueOf(restMinutes).toString())));
					break;
				case 2:
				case 3:
				case 4:
				case 5:
				case 10:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-reqplayer-timer4")
									.replace("%rest%", Integer.valueOf(restMinutes).toString())));
					break;
				}
			}
			// Cancelling here stops further runs of this task once the last message has been
			// queued.
			if (restSeconds < 1) {
				cancel();
			}
		} else {
			cancel();
		}
	}
}
