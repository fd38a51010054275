// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.block;

public interface Sign extends BlockState {
	String getLine(int index);

	void setLine(int index, String line);
}
