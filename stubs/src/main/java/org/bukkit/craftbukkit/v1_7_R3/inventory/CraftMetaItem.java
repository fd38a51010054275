// Stand-in for the server (CraftBukkit): inventories and item meta, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Display name and lore; copies keep the same String objects. */
public class CraftMetaItem implements ItemMeta {
	private String displayName;
	private List<String> lore;

	/** A fresh, empty meta of the kind the material takes. */
	public static CraftMetaItem forType(Material type) {
		switch (type) {
		case LEATHER_HELMET: case LEATHER_CHESTPLATE: case LEATHER_LEGGINGS: case LEATHER_BOOTS:
			return new CraftMetaLeatherArmor();
		case FIREWORK:
			return new CraftMetaFirework();
		default:
			return new CraftMetaItem();
		}
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	public boolean isEmpty() {
		return displayName == null && lore == null;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass()) return false;
		CraftMetaItem m = (CraftMetaItem) o;
		return (displayName == null ? m.displayName == null : displayName.equals(m.displayName))
				&& (lore == null ? m.lore == null : lore.equals(m.lore));
	}

	@Override
	public int hashCode() {
		return 31 * (displayName == null ? 0 : displayName.hashCode()) + (lore == null ? 0 : lore.hashCode());
	}

	@Override
	public CraftMetaItem clone() {
		try {
			CraftMetaItem copy = (CraftMetaItem) super.clone();
			copy.setLore(lore);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public String toString() {
		return "name=" + displayName + ", lore=" + lore;
	}
}
