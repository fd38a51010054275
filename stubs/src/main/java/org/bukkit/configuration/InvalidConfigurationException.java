// Stand-in for the server's configuration API (Bukkit), so the plugin runs without a server.
package org.bukkit.configuration;

/** The text given to a configuration is not a valid one (not YAML, or not a mapping at the top). */
public class InvalidConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String msg) {
		super(msg);
	}

	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}
}
