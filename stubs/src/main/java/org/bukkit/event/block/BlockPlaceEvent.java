// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

/** Fired before the block changes (getBlock() still shows the old block); itemInHand is the stack being placed. */
public class BlockPlaceEvent extends BlockEvent implements Cancellable {
	private final ItemStack itemInHand;
	private final Player player;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	public BlockPlaceEvent(Block placedBlock, ItemStack itemInHand, Player thePlayer) {
		super(placedBlock);
		this.itemInHand = itemInHand;
		this.player = thePlayer;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public Player getPlayer() {
		return player;
	}
}
