// Stand-in for the server (CraftBukkit): arrows, eggs, snowballs and ender pearls, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;

/** A projectile with who shot it; it stays where it was made. */
public abstract class CraftProjectile extends CraftEntity implements Projectile {
	private final LivingEntity shooter;
	private final EntityType type;

	/**
	 * Nothing here overrides tick, so the projectile never flies, lands or hits anything, unlike
	 * CraftBukkit, where it moves every tick.
	 */
	CraftProjectile(Location location, LivingEntity shooter, EntityType type) {
		super(location);
		this.shooter = shooter;
		this.type = type;
	}

	/** kind: Arrow, Egg, Snowball or EnderPearl. */
	public static CraftProjectile create(Class<?> kind, Location location, LivingEntity shooter) {
		if (kind == Arrow.class) return new CraftArrow(location, shooter);
		if (kind == Egg.class) return new CraftEgg(location, shooter);
		if (kind == Snowball.class) return new CraftSnowball(location, shooter);
		if (kind == EnderPearl.class) return new CraftEnderPearl(location, shooter);
		throw new IllegalArgumentException("Not a projectile: " + kind.getName());
	}

	public LivingEntity getShooter() {
		return shooter;
	}

	public EntityType getType() {
		return type;
	}

	public static class CraftArrow extends CraftProjectile implements Arrow {
		CraftArrow(Location location, LivingEntity shooter) {
			super(location, shooter, EntityType.ARROW);
		}
	}

	public static class CraftEgg extends CraftProjectile implements Egg {
		CraftEgg(Location location, LivingEntity shooter) {
			super(location, shooter, EntityType.EGG);
		}
	}

	public static class CraftSnowball extends CraftProjectile implements Snowball {
		CraftSnowball(Location location, LivingEntity shooter) {
			super(location, shooter, EntityType.SNOWBALL);
		}
	}

	public static class CraftEnderPearl extends CraftProjectile implements EnderPearl {
		CraftEnderPearl(Location location, LivingEntity shooter) {
			super(location, shooter, EntityType.ENDER_PEARL);
		}
	}
}
