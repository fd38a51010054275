// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable {
	private World world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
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

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public Block getBlock() {
		return world.getBlockAt(this);
	}

	public Chunk getChunk() {
		return world.getChunkAt(this);
	}

	/** The unit vector the yaw and pitch face. */
	public Vector getDirection() {
		double rotX = Math.toRadians(yaw);
		double rotY = Math.toRadians(pitch);
		double xz = Math.cos(rotY);
		return new Vector(-xz * Math.sin(rotX), -Math.sin(rotY), xz * Math.cos(rotX));
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}

	/**
	 * Ignores the worlds and a null argument, while Bukkit's Location.distance throws
	 * IllegalArgumentException when the other location is null or in a different world.
	 */
	public double distance(Location o) {
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	@Override
	public Location clone() {
		try {
			return (Location) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Location)) return false;
		Location o = (Location) obj;
		return (world == null ? o.world == null : world.equals(o.world)) && Double.compare(x, o.x) == 0
				&& Double.compare(y, o.y) == 0 && Double.compare(z, o.z) == 0
				&& Float.compare(yaw, o.yaw) == 0 && Float.compare(pitch, o.pitch) == 0;
	}

	@Override
	public int hashCode() {
		int h = world == null ? 0 : world.hashCode();
		h = 19 * h + Double.valueOf(x).hashCode();
		h = 19 * h + Double.valueOf(y).hashCode();
		h = 19 * h + Double.valueOf(z).hashCode();
		return 19 * (19 * h + Float.floatToIntBits(pitch)) + Float.floatToIntBits(yaw);
	}

	@Override
	public String toString() {
		return "Location{world=" + (world == null ? null : world.getName()) + ",x=" + x + ",y=" + y + ",z=" + z
				+ ",pitch=" + pitch + ",yaw=" + yaw + "}";
	}
}
