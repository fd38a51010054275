// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event.player;

/** Only named by a handler: the stand-in kicks nobody, so none is made or fired. */
public abstract class PlayerKickEvent extends PlayerEvent {
	private PlayerKickEvent() {
		super(null);
	}
}
