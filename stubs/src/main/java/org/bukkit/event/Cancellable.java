// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
