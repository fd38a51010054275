// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

/** Fired after the block changes: getBlock() shows the placed block, getBlockReplacedState() the old one; itemInHand is the stack being placed. */
public class BlockPlaceEvent extends BlockEvent implements Cancellable {
	private final BlockState replacedBlockState;
	private final ItemStack itemInHand;
	private final Player player;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, ItemStack itemInHand, Player thePlayer) {
		super(placedBlock);
		this.replacedBlockState = replacedBlockState;
		this.itemInHand = itemInHand;
		this.player = thePlayer;
	}

	public BlockState getBlockReplacedState() {
		return replacedBlockState;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public Player getPlayer() {
		return player;
	}
}
