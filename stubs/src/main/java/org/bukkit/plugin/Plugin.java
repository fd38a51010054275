// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
	String getName();

	File getDataFolder();

	Server getServer();

	void onEnable();

	void onDisable();
}
