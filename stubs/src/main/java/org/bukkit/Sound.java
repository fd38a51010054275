// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit;

public enum Sound {
	AMBIENCE_THUNDER, ANVIL_LAND, CHEST_OPEN, CREEPER_HISS, ENDERMAN_TELEPORT, EXPLODE, LEVEL_UP, NOTE_BASS,
	NOTE_PLING, WITHER_SPAWN
}
