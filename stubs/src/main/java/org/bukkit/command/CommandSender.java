// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(String name);
}
