/*
 * Captures a block's position, type ID and raw data when it is built, so the block can later be
 * described as it was.
 */
package com.tordevio.sgp.data;

import org.bukkit.Location;
import org.bukkit.block.BlockState;

/**
 * A block as its state was taken. Two are equal for the same block position.
 */
@SuppressWarnings("deprecation")
public class BlockVector {
	private Location location;
	private int typeID;
	private byte subData;

	public BlockVector(BlockState state) {
		this.location = state.getBlock().getLocation();
		this.typeID = state.getTypeId();
		this.subData = state.getRawData();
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
		// Type and data are ignored here. A later snapshot of the same block equals an earlier
		// one, so adding it to a HashSet leaves the earlier one in place.
		return other instanceof BlockVector && location.equals(((BlockVector) other).location);
	}

	@Override
	public int hashCode() {
		return location.hashCode();
	}
}
