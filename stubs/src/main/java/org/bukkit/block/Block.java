// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** The server's blocks are equal when their world and coordinates are (the plugin keeps them in sets). */
public interface Block {
	Material getType();

	@Deprecated
	int getTypeId();

	@Deprecated
	byte getData();

	void setType(Material type);

	@Deprecated
	boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);

	BlockState getState();

	Location getLocation();

	World getWorld();

	Block getRelative(int modX, int modY, int modZ);
}
