// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.block;

import org.bukkit.Material;

public interface BlockState {
	Material getType();

	Block getBlock();

	boolean update();
}
