// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
	private final Item drop;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	public PlayerDropItemEvent(Player player, Item drop) {
		super(player);
		this.drop = drop;
	}

	public Item getItemDrop() {
		return drop;
	}
}
