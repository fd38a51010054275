// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends LivingEntity, InventoryHolder {
	String getName();

	PlayerInventory getInventory();

	/** The held slot's stack; an AIR stack of amount 0 when the hand is empty. */
	ItemStack getItemInHand();

	InventoryView openInventory(Inventory inventory);

	void closeInventory();

	/** The view the player has open (a chest, a menu), or null. */
	InventoryView getOpenInventory();

	GameMode getGameMode();

	void setGameMode(GameMode mode);
}
