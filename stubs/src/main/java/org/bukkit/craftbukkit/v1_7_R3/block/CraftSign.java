// Stand-in for the server (CraftBukkit): a sign, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.block;

import org.bukkit.block.Sign;

/** A copy of the four lines; update() writes them to the world. */
public class CraftSign extends CraftBlockState implements Sign {
	private final String[] lines;

	public CraftSign(CraftBlock block) {
		super(block);
		lines = block.getWorld().getSignLines(block.getX(), block.getY(), block.getZ());
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	@Override
	public boolean update() {
		if (!super.update()) return false;
		block.getWorld().setSignLines(block.getX(), block.getY(), block.getZ(), lines);
		return true;
	}
}
