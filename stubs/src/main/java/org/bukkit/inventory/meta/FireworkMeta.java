// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
	void addEffect(FireworkEffect effect);

	int getPower();

	void setPower(int power);

	FireworkMeta clone();
}
