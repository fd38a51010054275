// Stand-in for the server (CraftBukkit): an entity, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

/** Position, velocity, ground and removal; the world ticks it. */
public abstract class CraftEntity implements Entity {
	/** Stands in for the game's own entity object. */
	public static final class Handle {
	}

	private final Handle handle = new Handle();
	protected CraftWorld world;
	protected double x;
	protected double y;
	protected double z;
	protected float yaw;
	protected float pitch;
	protected Vector velocity = new Vector(0, 0, 0);
	protected boolean onGround;
	protected boolean dead;

	protected CraftEntity(Location location) {
		setLocation(location);
	}

	public Handle getHandle() {
		return handle;
	}

	protected void setLocation(Location l) {
		world = (CraftWorld) l.getWorld();
		x = l.getX();
		y = l.getY();
		z = l.getZ();
		yaw = l.getYaw();
		pitch = l.getPitch();
	}

	public Location getLocation() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	public CraftWorld getWorld() {
		return world;
	}

	public boolean teleport(Location location) {
		setLocation(location);
		return true;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public boolean isDead() {
		return dead;
	}

	public boolean isValid() {
		return !dead;
	}

	public void remove() {
		dead = true;
	}

	/** Once a tick on the main thread. */
	public void tick() {
	}

	/** One tick of flight: by the velocity, 0.04 gravity; on ground when the block it would enter is not air. */
	protected void move() {
		double vx = velocity.getX(), vy = velocity.getY() - 0.04, vz = velocity.getZ();
		double nx = x + vx, ny = y + vy, nz = z + vz;
		onGround = vy < 0 && world.getTypeId((int) Math.floor(nx), (int) Math.floor(ny), (int) Math.floor(nz)) != 0;
		if (onGround) {
			ny = Math.floor(ny) + 1;
			vy = 0;
			vx *= 0.5;
			vz *= 0.5;
		}
		x = nx;
		y = ny;
		z = nz;
		velocity = new Vector(vx, vy, vz);
		if (y < -64) remove();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + world.getName() + " " + x + "," + y + "," + z + "}";
	}
}
