// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.inventory;

/** 36 slots (0-8 the hotbar) and four armour slots. */
public interface PlayerInventory extends Inventory {
	/** Boots, leggings, chestplate, helmet. */
	ItemStack[] getArmorContents();

	void setArmorContents(ItemStack[] items);

	ItemStack getItemInHand();

	int getHeldItemSlot();

	void setHeldItemSlot(int slot);
}
