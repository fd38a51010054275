/*
 * Counts down to deathmatch while the game is in survival, working out the time left from
 * finalTime on every run. Each announcement is queued as a MessageTask on the Bukkit main thread.
 * The task cancels itself when the phase changes or the time is up.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class TimerDeathmatchStart extends TimerTask {

	private final Game game;

	private final long finalTime;

	public TimerDeathmatchStart(Game game, long finalTime) {
		this.game = game;
		this.finalTime = finalTime;
	}

	@Override
	public void run() {
		if (game.isGameInSurvival()) {
			long restMilli = finalTime - System.currentTimeMillis();
			// Truncated to whole seconds, so the seconds shown below are restSeconds + 1: 4.6 s
			// left gives 4, which is announced as 5.
			int restSeconds = (int) (restMilli / 1000);
			int restMinutes = (restSeconds / 60);
			if (restMinutes < 1) {
				switch (restSeconds) {
				case 0:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(game, MessageHandler.getString("game-dmatch-timer").replace("%rest%",
									Integer.valueOf(restSeconds + 1).toString())));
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
					// A countdown announcement whose shown value equals the configured
					// pre-deathmatch time is skipped.
					if (game.getSettings().getPreDeathmatchTime() != restSeconds + 1)
						Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
								new MessageTask(game, MessageHandler.getString("game-dmatch-timer2").replace("%rest%",
										Integer.valueOf(restSeconds + 1).toString())));
					break;
				}
			} else if (restSeconds % 60 == 0) {
				switch (restMinutes) {
				case 1:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(game, MessageHandler.getString("game-dmatch-timer3").replace("%rest%",
									Integer.valueOf(restMinutes).toString())));
					break;
				case 5:
				case 10:
				case 15:
				case 20:
				case 25:
				case 30:
				case 45:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(game, MessageHandler.getString("game-dmatch-timer4").replace("%rest%",
									Integer.valueOf(restMinutes).toString())));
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
