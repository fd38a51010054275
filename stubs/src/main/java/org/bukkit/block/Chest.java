// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface Chest extends BlockState, InventoryHolder {
	Inventory getBlockInventory();
}
