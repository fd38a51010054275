// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists only some of Bukkit's materials, so getMaterial and matchMaterial give null for any other
 * name or id, where Bukkit's full enum would return the material.
 */
public enum Material {
	AIR(0), STONE(1), WOOD(5), LEAVES(18), SPONGE(19), BROWN_MUSHROOM(39), RED_MUSHROOM(40), TNT(46),
	CHEST(54), REDSTONE_WIRE(55), SIGN_POST(63), WOODEN_DOOR(64), WALL_SIGN(68), STONE_PLATE(70),
	WOOD_PLATE(72), SUGAR_CANE_BLOCK(83), VINE(106), TRAPPED_CHEST(146),
	BOW(261, 1), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), WOOD_SWORD(268, 1),
	WOOD_AXE(271, 1), STONE_SWORD(272, 1), STONE_AXE(275, 1), STICK(280), MUSHROOM_SOUP(282, 1),
	FEATHER(288), WHEAT(296), BREAD(297), LEATHER_HELMET(298, 1), LEATHER_CHESTPLATE(299, 1),
	LEATHER_LEGGINGS(300, 1), LEATHER_BOOTS(301, 1), CHAINMAIL_HELMET(302, 1), CHAINMAIL_CHESTPLATE(303, 1),
	CHAINMAIL_LEGGINGS(304, 1), CHAINMAIL_BOOTS(305, 1), IRON_HELMET(306, 1), IRON_CHESTPLATE(307, 1),
	IRON_LEGGINGS(308, 1), IRON_BOOTS(309, 1), GOLD_HELMET(314, 1), GOLD_CHESTPLATE(315, 1),
	GOLD_LEGGINGS(316, 1), GOLD_BOOTS(317, 1), FLINT(318), PORK(319), REDSTONE(331), SNOW_BALL(332, 16), EGG(344, 16),
	FISHING_ROD(346, 1), RAW_FISH(349), CAKE(354, 1), COOKIE(357), MELON(360), RAW_BEEF(363),
	COOKED_BEEF(364), RAW_CHICKEN(365), ROTTEN_FLESH(367), ENDER_PEARL(368, 16), EXP_BOTTLE(384),
	CARROT_ITEM(391), POTATO_ITEM(392), NETHER_STAR(399), PUMPKIN_PIE(400), FIREWORK(401);

	private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();
	static {
		for (Material m : values()) BY_ID.put(m.id, m);
	}

	private final int id;
	private final int maxStack;

	Material(int id) {
		this(id, 64);
	}

	Material(int id, int maxStack) {
		this.id = id;
		this.maxStack = maxStack;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	public boolean isBlock() {
		return id < 256;
	}

	@Deprecated
	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Name in any case, spaces or dashes for underscores, or a numeric id. */
	public static Material matchMaterial(String name) {
		if (name == null) return null;
		String n = name.trim().toUpperCase(java.util.Locale.ENGLISH).replaceAll("[ -]+", "_");
		if (n.matches("\\d+")) return getMaterial(Integer.parseInt(n));
		return getMaterial(n);
	}
}
