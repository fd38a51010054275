// Stand-in for the server's configuration API (Bukkit), so the plugin runs without a server.
package org.bukkit.configuration.file;

/** Options of a FileConfiguration: only whether defaults are copied into the values. */
public class FileConfigurationOptions {
	private boolean copyDefaults;

	protected FileConfigurationOptions() {
	}

	public boolean copyDefaults() {
		return copyDefaults;
	}

	/** When on, getKeys lists the defaults and save writes every default the values lack. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
