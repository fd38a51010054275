/*
 * Announces the time left before a pre-game deadline, for as long as the game stays in pre-game,
 * using the game-start-timer message keys. Each run derives seconds and minutes from the stored
 * deadline and the current clock. Any matching announcement is queued as a synchronous Bukkit
 * task. The task cancels itself when less than one second is left or pre-game ends.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class TimerGameStart extends TimerTask {
	private final Game game;
	private final long finalTime;

	public TimerGameStart(final Game game, final long targetTime) {
		this.game = game;
		this.finalTime = targetTime;
	}

	public void run() {
		if (this.game.isGameInPreGame()) {
			final long restMilli = this.finalTime - System.currentTimeMillis();
			// Integer division truncates toward zero, so a run up to 999 ms past the deadline
			// still yields 0. That run sends the final message before the task cancels.
			final int restSeconds = (int) (restMilli / 1000);
			final int restMinutes = restSeconds / 60;

			if (restMinutes < 1) {
				switch (restSeconds) {
				case 0:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-start-timer")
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
					if (this.game.getSettings().getPreGameTime() != restSeconds + 1) {
						Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
								new MessageTask(this.game, MessageHandler.getString("game-start-timer2")
										.replace("%rest%", Integer.valueOf(restSeconds + 1).toString())));
					}
					break;
				}

			} else if (restSeconds % 60 == 0) {
				switch (restMinutes) {
				case 1:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-start-timer3")
									.replace("%rest%", Integer.valueOf(restMinutes).toString())));
					break;
				case 2:
				case 3:
				case 4:
				case 5:
				case 10:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-start-timer4")
									.replace("%rest%", Integer.valueOf(restMinutes).toString())));
					break;
				}
			}
			if (restSeconds < 1)
				cancel();
		} else {
			cancel();
		}
	}
}
