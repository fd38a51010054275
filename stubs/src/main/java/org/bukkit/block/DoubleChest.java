// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

/** The stand-in's chests are single, so no inventory has one as its holder. */
public abstract class DoubleChest implements InventoryHolder {
	public abstract InventoryHolder getLeftSide();

	public abstract InventoryHolder getRightSide();
}
