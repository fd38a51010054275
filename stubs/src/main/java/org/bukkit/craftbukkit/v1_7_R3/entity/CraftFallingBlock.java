// Stand-in for the server (CraftBukkit): a falling block, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;

/** Flies by its velocity until it lands; it places no block. */
public class CraftFallingBlock extends CraftEntity implements FallingBlock {
	private final Material material;

	public CraftFallingBlock(Location location, Material material, byte data) {
		super(location);
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}

	/** Nothing to do: landing places no block and drops no item. */
	public void setDropItem(boolean drop) {
	}

	@Override
	public void tick() {
		if (!onGround) move();
	}

	public EntityType getType() {
		return EntityType.FALLING_BLOCK;
	}
}
