/*
 * Counts down the after-match time and announces the remainder while the game is in its end state.
 * Each run derives the remaining seconds and minutes from a fixed deadline and the clock. A
 * matching value queues a MessageTask through the Bukkit scheduler. The task cancels itself when
 * less than one second is left or once the end state is left.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class TimerReturnToLobby extends TimerTask {
	private final Game game;
	private final long finalTime;

	public TimerReturnToLobby(final Game game, final long targetTime) {
		this.game = game;
		this.finalTime = targetTime;
	}

	public void run() {
		if (this.game.isGameInEnd()) {
			final long restMilli = this.finalTime - System.currentTimeMillis();
			final int restSeconds = (int) (restMilli / 1000);
			final int restMinutes = restSeconds / 60;
			if (restMinutes < 1) {
				switch (restSeconds) {
				// Shown as 1.
				case 0:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-lobby-timer1")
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
					// A shown value equal to the configured after-match time is skipped, so a
					// 10-second setting does not announce 10.
					if (this.game.getSettings().getAfterMatchTime() != restSeconds + 1) {
						Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
								new MessageTask(this.game, MessageHandler.getString("game-lobby-timer2")
										.replace("%rest%", Integer.valueOf(restSeconds + 1).toString())));
					}
					break;
				}

			} else if (restSeconds % 60 == 0) {
				switch (restMinutes) {
				case 1:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-lobby-timer3")
									.replace("%rest%", Integer.valueOf(restMinutes).toString())));
					break;
				case 5:
				case 10:
				case 15:
				case 20:
				case 25:
				case 30:
				case 45:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-lobby-timer4")
									.replace("%rest%", Integer.valueOf(restMinutes).toString())));
					break;
				}
			}
			// A late run with a negative remainder, such as -1,500 ms giving -1, also ends the
			// countdown here.
			if (restSeconds < 1) {
				cancel();
			}
		} else {
			cancel();
		}
	}
}
