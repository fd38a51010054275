// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

/** Only named by the plugin: the stand-in's chests are single, so none is made. */
public abstract class DoubleChest implements InventoryHolder {
	public abstract InventoryHolder getLeftSide();

	public abstract InventoryHolder getRightSide();
}
