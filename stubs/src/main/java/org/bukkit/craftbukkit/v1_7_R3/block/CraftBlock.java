// Stand-in for the server (CraftBukkit): a block of the world, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_7_R3.CraftChunk;
import org.bukkit.craftbukkit.v1_7_R3.CraftWorld;

/** A position in the world; it reads and writes the world's block there. Equal by world and position. */
public class CraftBlock implements Block {
	private final CraftWorld world;
	private final int x;
	private final int y;
	private final int z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public CraftWorld getWorld() {
		return world;
	}

	/** Null for an id the stand-in's Material lacks. */
	public Material getType() {
		return Material.getMaterial(getTypeId());
	}

	public int getTypeId() {
		return world.getTypeId(x, y, z);
	}

	public byte getData() {
		return world.getData(x, y, z);
	}

	public void setType(Material type) {
		world.setBlock(x, y, z, type.getId(), 0);
	}

	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		world.setBlock(x, y, z, type, data);
		return true;
	}

	public BlockState getState() {
		int id = getTypeId();
		if (CraftWorld.isChest(id)) return new CraftChest(this);
		if (CraftWorld.isSign(id)) return new CraftSign(this);
		return new CraftBlockState(this);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public CraftChunk getChunk() {
		return world.getChunkAt(x >> 4, z >> 4);
	}

	public CraftBlock getRelative(int modX, int modY, int modZ) {
		return world.getBlockAt(x + modX, y + modY, z + modZ);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CraftBlock)) return false;
		CraftBlock b = (CraftBlock) o;
		return b.world == world && b.x == x && b.y == y && b.z == z;
	}

	@Override
	public int hashCode() {
		return (y << 24 ^ x * 31) ^ z;
	}

	@Override
	public String toString() {
		return "CraftBlock{" + x + "," + y + "," + z + "=" + getType() + "}";
	}
}
