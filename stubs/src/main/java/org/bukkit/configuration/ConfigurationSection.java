// Stand-in for the server's configuration API (Bukkit), so the plugin runs without a server.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/** A tree of values addressed by dotted paths ("a.b.c"); a trailing dot is ignored. */
public interface ConfigurationSection {

	/** Keys in insertion order; deep gives full dotted paths of every level. */
	Set<String> getKeys(boolean deep);

	ConfigurationSection getConfigurationSection(String path);

	boolean contains(String path);

	Object get(String path);

	String getString(String path);

	String getString(String path, String def);

	int getInt(String path);

	int getInt(String path, int def);

	boolean getBoolean(String path);

	boolean getBoolean(String path, boolean def);

	/** Never null: an empty list when the path holds no list. */
	List<String> getStringList(String path);

	/** Null removes the path; a Map becomes a section. */
	void set(String path, Object value);

	void addDefault(String path, Object value);
}
