// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * A plugin's main class. The server makes it with its no-argument constructor, then calls
 * initialize(server, name, dataFolder) once, then onEnable(); onDisable() at the end.
 */
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private File dataFolder;

	public final void initialize(Server server, String name, File dataFolder) {
		if (this.server != null) throw new IllegalStateException("Plugin already initialized");
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
	}

	public final Server getServer() {
		return server;
	}

	public final String getName() {
		return name;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
