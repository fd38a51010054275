// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
	private Location from;
	private Location to;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	public PlayerMoveEvent(Player player, Location from, Location to) {
		super(player);
		this.from = from;
		this.to = to;
	}

	/**
	 * Read-only here, unlike Bukkit, whose PlayerMoveEvent also offers setFrom for handlers.
	 */
	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}

	public void setTo(Location to) {
		this.to = to;
	}
}
