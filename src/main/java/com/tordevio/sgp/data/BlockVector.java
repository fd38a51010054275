package com.tordevio.sgp.data;

import org.bukkit.Location;
import org.bukkit.block.Block;

/**
 * The block at a location as it was when this was made. Two are equal for the same block position.
 */
@SuppressWarnings("deprecation")
public class BlockVector {
	private Location location;
	private int typeID;
	private byte subData;

	public BlockVector(Location location) {
		Block block = location.getBlock();
		this.location = block.getLocation();
		this.typeID = block.getTypeId();
		this.subData = block.getData();
	}

	public Location getLocation() {
		return location;
	}

	public int getTypeID() {
		return typeID;
	}

	public byte getSubData() {
		return subData;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof BlockVector && location.equals(((BlockVector) other).location);
	}

	@Override
	public int hashCode() {
		return location.hashCode();
	}
}
