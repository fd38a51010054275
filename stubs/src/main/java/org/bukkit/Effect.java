// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit;

public enum Effect {
	SMOKE, STEP_SOUND, POTION_BREAK
}
