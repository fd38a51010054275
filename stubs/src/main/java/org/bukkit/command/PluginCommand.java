// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command named in plugin.yml; execute hands it to the plugin's onCommand. */
public final class PluginCommand extends Command {
	private final Plugin owner;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		return owner.onCommand(sender, this, label, args);
	}
}
