// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.inventory;

import java.util.HashMap;

/** Empty slots hold null. */
public interface Inventory {
	int getSize();

	String getName();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	HashMap<Integer, ItemStack> removeItem(ItemStack... items);

	ItemStack[] getContents();

	void setContents(ItemStack[] items);

	boolean contains(ItemStack item);

	int first(ItemStack item);

	void clear();

	InventoryHolder getHolder();
}
