// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
	String getDisplayName();

	void setDisplayName(String name);

	List<String> getLore();

	void setLore(List<String> lore);

	ItemMeta clone();
}
