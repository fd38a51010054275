// Stand-in for the server (CraftBukkit): a chest or trapped chest, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.block;

import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;

/** Its 27 slots are kept by the world for the position. */
public class CraftChest extends CraftBlockState implements Chest {
	public CraftChest(CraftBlock block) {
		super(block);
	}

	public Inventory getInventory() {
		return block.getWorld().chestInventory(block);
	}

	public Inventory getBlockInventory() {
		return getInventory();
	}
}
