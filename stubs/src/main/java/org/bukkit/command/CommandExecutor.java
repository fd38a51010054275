// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
