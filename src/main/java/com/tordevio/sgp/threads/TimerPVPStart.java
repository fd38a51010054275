/*
 * Announces the time left in the period before PvP while the game is in its pre-PvP state. Each
 * run converts the distance to the stored deadline into seconds and minutes. Only a few values
 * produce a message: 15, 30 and 45 seconds, and 1 to 5 whole minutes, each queued as a MessageTask
 * on the Bukkit scheduler. The task cancels itself when less than one second is left or the
 * pre-PvP state ends.
 */
package com.tordevio.sgp.threads;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.managers.MessageHandler;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class TimerPVPStart extends TimerTask {
	private final Game game;
	private final long finalTime;

	public TimerPVPStart(final Game game, long targetTime) {
		this.game = game;
		this.finalTime = targetTime;
	}

	public void run() {
		if (this.game.isGameInPrePVP()) {
			final long restMilli = this.finalTime - System.currentTimeMillis();
			final int restSeconds = (int) (restMilli / 1000);
			final int restMinutes = restSeconds / 60;
			if (restMinutes < 1) {
				switch (restSeconds) {
				case 14:
				case 29:
				case 44:
					// These messages fill %timer% rather than %rest%. A shown value equal to the
					// configured pre-PvP time is left out; for example, a 30-second setting skips
					// the 30 announcement.
					if (this.game.getSettings().getPrePVPTime() != restSeconds + 1) {
						Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
								new MessageTask(this.game, MessageHandler.getString("game-gperiod-timer")
										.replace("%timer%", Integer.valueOf(restSeconds + 1).toString())));
					}
					break;
				}
			} else if (restSeconds % 60 == 0) {
				switch (restMinutes) {
				case 1:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-gperiod-timer2")
									.replace("%timer%", Integer.valueOf(restMinutes).toString())));
					break;
				case 2:
				case 3:
				case 4:
				case 5:
					Bukkit.getScheduler().scheduleSyncDelayedTask(Core.instance,
							new MessageTask(this.game, MessageHandler.getString("game-gperiod-timer3")
									.replace("%timer%", Integer.valueOf(restMinutes).toString())));
					break;
				}
			}
			if (restSeconds < 1) {
				cancel();
			}
		} else {
			cancel();
		}
	}
}
