// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	Location getLocation();

	World getWorld();

	EntityType getType();

	boolean teleport(Location location);

	void setVelocity(Vector velocity);

	boolean isOnGround();

	boolean isDead();

	boolean isValid();

	void remove();
}
