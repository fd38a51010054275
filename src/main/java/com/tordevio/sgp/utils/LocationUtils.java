package com.tordevio.sgp.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * Locations as they are kept in the YAML files: "world,x,y,z,yaw,pitch".
 */
public class LocationUtils {

	public static String toString(Location location) {
		return location.getWorld().getName() + "," + location.getX() + "," + location.getY() + "," + location.getZ()
				+ "," + location.getYaw() + "," + location.getPitch();
	}

	/**
	 * Gives null for text it can't read or a world the server doesn't have.
	 */
	public static Location fromString(String text) {
		String[] parts = text.split(",");
		if (parts.length != 6) return null;
		World world = Bukkit.getWorld(parts[0]);
		if (world == null) return null;
		try {
			return new Location(world, Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]),
					Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static boolean equalsXZ(Location l1, Location l2) {
		return l1.getBlockX() == l2.getBlockX() && l1.getBlockZ() == l2.getBlockZ();
	}
}
