// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.block;

import org.bukkit.Material;

public interface BlockState {
	Material getType();

	int getTypeId();

	byte getRawData();

	Block getBlock();

	boolean update();
}
