package com.tordevio.sgp.player;

import org.bukkit.Location;

/**
 * One spawn point of a game. Two spawns are equal when their locations are, whatever their IDs.
 */
public class SGCPlayerSpawns {
	private int ID;
	private Location location;

	public SGCPlayerSpawns(int ID, Location location) {
		this.ID = ID;
		this.location = location;
	}

	public int getID() {
		return ID;
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof SGCPlayerSpawns && location.equals(((SGCPlayerSpawns) other).location);
	}

	@Override
	public int hashCode() {
		return location.hashCode();
	}
}
