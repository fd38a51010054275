// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.entity;

public interface Damageable extends Entity {
	double getHealth();

	void setHealth(double health);
}
