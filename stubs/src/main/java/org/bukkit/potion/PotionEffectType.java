// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.potion;

/**
 * Only these thirteen types exist in this stub and none is registered anywhere, so unlike Bukkit
 * there is no lookup of a type by name or id.
 */
public final class PotionEffectType {
	public static final PotionEffectType SLOW = new PotionEffectType(2, "SLOW");
	public static final PotionEffectType JUMP = new PotionEffectType(8, "JUMP");
	public static final PotionEffectType CONFUSION = new PotionEffectType(9, "CONFUSION");
	public static final PotionEffectType REGENERATION = new PotionEffectType(10, "REGENERATION");
	public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType(12, "FIRE_RESISTANCE");
	public static final PotionEffectType INVISIBILITY = new PotionEffectType(14, "INVISIBILITY");
	public static final PotionEffectType BLINDNESS = new PotionEffectType(15, "BLINDNESS");
	public static final PotionEffectType HUNGER = new PotionEffectType(17, "HUNGER");
	public static final PotionEffectType WEAKNESS = new PotionEffectType(18, "WEAKNESS");
	public static final PotionEffectType POISON = new PotionEffectType(19, "POISON");
	public static final PotionEffectType WITHER = new PotionEffectType(20, "WITHER");
	public static final PotionEffectType HEALTH_BOOST = new PotionEffectType(21, "HEALTH_BOOST");
	public static final PotionEffectType ABSORPTION = new PotionEffectType(22, "ABSORPTION");

	private final int id;
	private final String name;

	private PotionEffectType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "PotionEffectType[" + id + ", " + name + "]";
	}
}
