// Stand-in for the server (CraftBukkit): a lightning effect, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

/** An effect only: it is not kept in the world. */
public class CraftLightningStrike extends CraftEntity implements LightningStrike {
	public CraftLightningStrike(Location location) {
		super(location);
		dead = true;
	}

	public EntityType getType() {
		return EntityType.LIGHTNING;
	}
}
