// Stand-in for the server (CraftBukkit): a block's state, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.block;

import org.bukkit.Material;
import org.bukkit.block.BlockState;

/** The block's type and data when the state was taken. */
public class CraftBlockState implements BlockState {
	protected final CraftBlock block;
	private final int typeId;
	private final byte data;

	public CraftBlockState(CraftBlock block) {
		this.block = block;
		this.typeId = block.getTypeId();
		this.data = block.getData();
	}

	public Material getType() {
		return Material.getMaterial(typeId);
	}

	public int getTypeId() {
		return typeId;
	}

	public byte getRawData() {
		return data;
	}

	public CraftBlock getBlock() {
		return block;
	}

	/** False when the block has since become another type; else writes the data back. */
	public boolean update() {
		if (block.getTypeId() != typeId) return false;
		block.setTypeIdAndData(typeId, data, false);
		return true;
	}
}
