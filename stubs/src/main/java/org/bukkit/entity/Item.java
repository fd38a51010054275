// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
	ItemStack getItemStack();
}
