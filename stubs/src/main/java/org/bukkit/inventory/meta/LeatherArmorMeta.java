// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
	/** The default leather colour when none is set. */
	Color getColor();

	void setColor(Color color);

	LeatherArmorMeta clone();
}
