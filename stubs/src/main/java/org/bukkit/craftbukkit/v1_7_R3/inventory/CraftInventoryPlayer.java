// Stand-in for the server (CraftBukkit): inventories and item meta, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Slots 0-35 (0-8 the hotbar), then boots, leggings, chestplate and helmet in 36-39. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
	private int held;

	public CraftInventoryPlayer() {
		super(36, "container.inventory", 40);
	}

	public ItemStack[] getArmorContents() {
		ItemStack[] armor = new ItemStack[4];
		System.arraycopy(slots, 36, armor, 0, 4);
		return armor;
	}

	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < 4; i++) {
			ItemStack item = items == null || i >= items.length ? null : items[i];
			slots[36 + i] = item == null || item.getType() == Material.AIR ? null : item.clone();
		}
	}

	public ItemStack getItemInHand() {
		return slots[held] != null ? slots[held] : new ItemStack(Material.AIR, 0);
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		held = slot;
	}
}
