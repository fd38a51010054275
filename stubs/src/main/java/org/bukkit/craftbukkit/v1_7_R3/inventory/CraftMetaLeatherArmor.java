// Stand-in for the server (CraftBukkit): inventories and item meta, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.inventory;

import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CraftMetaLeatherArmor extends CraftMetaItem implements LeatherArmorMeta {
	public static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(0xA0, 0x65, 0x40);
	private Color color = DEFAULT_LEATHER_COLOR;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color == null ? DEFAULT_LEATHER_COLOR : color;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && color.equals(DEFAULT_LEATHER_COLOR);
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && color.equals(((CraftMetaLeatherArmor) o).color);
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + color.hashCode();
	}

	@Override
	public CraftMetaLeatherArmor clone() {
		return (CraftMetaLeatherArmor) super.clone();
	}

	@Override
	public String toString() {
		return super.toString() + ", color=" + color;
	}
}
