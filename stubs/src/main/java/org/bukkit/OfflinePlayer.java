// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();

}
