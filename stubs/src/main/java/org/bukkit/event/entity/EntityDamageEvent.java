// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
	/**
	 * Only five causes here; Bukkit's DamageCause has more, such as FIRE and LAVA.
	 */
	public enum DamageCause {
		ENTITY_ATTACK, PROJECTILE, FALL, MAGIC, POISON
	}

	private final DamageCause cause;
	private double damage;
	private boolean cancel;

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
		super(damagee);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}
}
