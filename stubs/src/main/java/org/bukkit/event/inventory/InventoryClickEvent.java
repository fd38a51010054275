// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the view's top inventory. */
public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private final int slot;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	public InventoryClickEvent(InventoryView view, int slot) {
		this.view = view;
		this.slot = slot;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	/** The open (top) inventory. */
	public Inventory getInventory() {
		return view.getTopInventory();
	}

	/** The clicked slot's stack, an AIR stack when the slot is empty, null outside the inventory. */
	public ItemStack getCurrentItem() {
		if (slot < 0 || slot >= getInventory().getSize()) return null;
		ItemStack item = getInventory().getItem(slot);
		return item != null ? item : new ItemStack(Material.AIR, 0);
	}
}
