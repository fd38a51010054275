// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** For a projectile hit the damager is the projectile (its getShooter() is who fired it). */
public class EntityDamageByEntityEvent extends EntityDamageEvent {
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause, double damage) {
		super(damagee, cause, damage);
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}
}
