// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.entity;

import org.bukkit.Material;

public interface FallingBlock extends Entity {
	Material getMaterial();

	void setDropItem(boolean drop);
}
