// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {
	private final Entity clicked;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	public PlayerInteractEntityEvent(Player who, Entity clickedEntity) {
		super(who);
		this.clicked = clickedEntity;
	}

	public Entity getRightClicked() {
		return clicked;
	}
}
