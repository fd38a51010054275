// Stand-in for the server (CraftBukkit): primed TNT, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;

/** Moves by its velocity; after 80 ticks it explodes with power 4 (EntityExplodeEvent with itself). */
public class CraftTNTPrimed extends CraftEntity implements TNTPrimed {
	private int fuseTicks = 80;

	public CraftTNTPrimed(Location location) {
		super(location);
	}

	@Override
	public void tick() {
		move();
		if (--fuseTicks <= 0) {
			remove();
			world.explode(this, getLocation(), 4F);
		}
	}

	public EntityType getType() {
		return EntityType.PRIMED_TNT;
	}
}
