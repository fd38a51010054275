// Stand-in for the server (CraftBukkit): a 16x16 chunk, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3;

import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_7_R3.block.CraftBlock;

public class CraftChunk implements Chunk {
	private final CraftWorld world;
	private final int x;
	private final int z;

	CraftChunk(CraftWorld world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public CraftWorld getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	/** The states of the chests and signs in it. */
	public BlockState[] getTileEntities() {
		List<CraftBlock> blocks = world.tileBlocks(x, z);
		BlockState[] states = new BlockState[blocks.size()];
		for (int i = 0; i < states.length; i++) states[i] = blocks.get(i).getState();
		return states;
	}

	@Override
	public String toString() {
		return "CraftChunk{x=" + x + ",z=" + z + "}";
	}
}
