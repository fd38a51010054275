// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Entity {
	FireworkMeta getFireworkMeta();

	void setFireworkMeta(FireworkMeta meta);
}
