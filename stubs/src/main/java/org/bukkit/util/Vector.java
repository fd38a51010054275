// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.util;

public class Vector {
	private final double x;
	private final double y;
	private final double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
