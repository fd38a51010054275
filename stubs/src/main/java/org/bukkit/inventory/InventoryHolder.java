// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
