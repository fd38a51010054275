// Stand-in for the server (CraftBukkit): a firework, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R3.inventory.CraftMetaItem;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

/** Bursts (goes) after 10 ticks per power level plus 15. */
public class CraftFirework extends CraftEntity implements Firework {
	private FireworkMeta meta = (FireworkMeta) CraftMetaItem.forType(Material.FIREWORK);
	private int age;

	public CraftFirework(Location location) {
		super(location);
	}

	public FireworkMeta getFireworkMeta() {
		return meta.clone();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public void tick() {
		if (++age >= 10 * meta.getPower() + 15) remove();
	}

	public EntityType getType() {
		return EntityType.FIREWORK;
	}
}
