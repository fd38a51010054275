// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM, ARROW, SNOWBALL, ENDER_PEARL, PRIMED_TNT, FALLING_BLOCK, FIREWORK, EGG, LIGHTNING, PLAYER
}
