// Stand-in for the server (CraftBukkit): inventories and item meta, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** Slots hold copies of what is put in; getItem gives the slot's own stack. */
public class CraftInventory implements Inventory {
	protected final ItemStack[] slots;
	private final String title;
	private final int size;
	private InventoryHolder holder;

	public CraftInventory(InventoryHolder holder, int size, String title) {
		this(size, title, size);
		this.holder = holder;
	}

	/**
	 * Leaves the holder null, and CraftInventoryPlayer builds through here, so a player's
	 * inventory answers getHolder with null, unlike CraftBukkit, which returns that player.
	 */
	protected CraftInventory(int size, String title, int slotCount) {
		this.title = title;
		this.slots = new ItemStack[slotCount];
		this.size = size;
	}

	public int getSize() {
		return size;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	public ItemStack[] getContents() {
		ItemStack[] copy = new ItemStack[size];
		System.arraycopy(slots, 0, copy, 0, size);
		return copy;
	}

	public void setContents(ItemStack[] items) {
		if (items.length > size) throw new IllegalArgumentException("Invalid inventory size; expected " + size + " or less");
		for (int i = 0; i < size; i++) setItem(i, i < items.length ? items[i] : null);
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public void clear() {
		for (int i = 0; i < size; i++) slots[i] = null;
	}

	public boolean contains(ItemStack item) {
		return item != null && first(item) >= 0;
	}

	public int first(ItemStack item) {
		for (int i = 0; item != null && i < size; i++) {
			if (item.equals(slots[i])) return i;
		}
		return -1;
	}

	private int firstSimilar(ItemStack item, boolean notFull) {
		for (int i = 0; i < size; i++) {
			ItemStack s = slots[i];
			if (s != null && s.isSimilar(item) && (!notFull || s.getAmount() < max(s))) return i;
		}
		return -1;
	}

	private static int max(ItemStack item) {
		return Math.min(64, item.getMaxStackSize());
	}

	/**
	 * A null item fails with a NullPointerException at getAmount, where CraftBukkit rejects the
	 * array first with an IllegalArgumentException; removeItem does the same.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int amount = item.getAmount();
			while (amount > 0) {
				int slot = firstSimilar(item, true);
				if (slot >= 0) {
					int put = Math.min(amount, max(item) - slots[slot].getAmount());
					slots[slot].setAmount(slots[slot].getAmount() + put);
					amount -= put;
					continue;
				}
				slot = -1;
				for (int j = 0; j < size && slot < 0; j++) {
					if (slots[j] == null) slot = j;
				}
				if (slot < 0) {
					ItemStack rest = item.clone();
					rest.setAmount(amount);
					left.put(i, rest);
					break;
				}
				int put = Math.min(amount, max(item));
				setItem(slot, item);
				slots[slot].setAmount(put);
				amount -= put;
			}
		}
		return left;
	}

	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int amount = item.getAmount();
			while (amount > 0) {
				int slot = firstSimilar(item, false);
				if (slot < 0) {
					ItemStack rest = item.clone();
					rest.setAmount(amount);
					left.put(i, rest);
					break;
				}
				int take = Math.min(amount, slots[slot].getAmount());
				slots[slot].setAmount(slots[slot].getAmount() - take);
				if (slots[slot].getAmount() <= 0) slots[slot] = null;
				amount -= take;
			}
		}
		return left;
	}
}
