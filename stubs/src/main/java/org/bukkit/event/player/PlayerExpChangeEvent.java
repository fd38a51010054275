// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event.player;

/** Only named by handlers: the stand-in gives no experience, so none is made or fired. */
public abstract class PlayerExpChangeEvent extends PlayerEvent {
	private PlayerExpChangeEvent() {
		super(null);
	}

	public abstract void setAmount(int amount);
}
