// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit;

import org.bukkit.block.BlockState;

public interface Chunk {
	BlockState[] getTileEntities();
}
