package com.tordevio.sgp.utils;

import java.util.Arrays;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Util {

	private static Random random = new Random();

	/**
	 * Reads "MATERIAL", "MATERIAL amount" or "MATERIAL name:TEXT lore:TEXT". The amount is 1 when
	 * absent, underscores in name and lore are spaces and '&' codes are translated. The name runs
	 * to " lore:" or the end, so it may hold real spaces too.
	 */
	public static ItemStack parseItemStack(String text) {
		if (text == null) return null;
		String[] parts = text.trim().split(" ", 2);
		Material material = Material.matchMaterial(parts[0]);
		if (material == null) return null;
		ItemStack item = new ItemStack(material, 1);
		String rest = parts.length > 1 ? parts[1] : "";
		int name = rest.indexOf("name:");
		int lore = rest.indexOf("lore:");
		int end = name >= 0 ? name : lore >= 0 ? lore : rest.length();
		if (lore >= 0 && lore < end) end = lore;
		if (!rest.substring(0, end).trim().isEmpty()) item.setAmount(Integer.parseInt(rest.substring(0, end).trim()));
		if (name < 0 && lore < 0) return item;
		ItemMeta meta = item.getItemMeta();
		if (name >= 0) meta.setDisplayName(itemText(rest.substring(name + 5, lore > name ? lore : rest.length())));
		if (lore >= 0) meta.setLore(Arrays.asList(itemText(rest.substring(lore + 5, name > lore ? name : rest.length()))));
		item.setItemMeta(meta);
		return item;
	}

	private static String itemText(String text) {
		return ChatColor.translateAlternateColorCodes('&', text.trim().replace('_', ' '));
	}

	/**
	 * Launches that many fireworks, each with a random effect.
	 */
	public static void shootRandomFirework(Location location, int amount) {
		FireworkEffect.Type[] types = FireworkEffect.Type.values();
		for (int i = 0; i < amount; i++) {
			Firework firework = location.getWorld().spawn(location, Firework.class);
			FireworkMeta meta = firework.getFireworkMeta();
			meta.addEffect(FireworkEffect.builder().with(types[random.nextInt(types.length)])
					.withColor(Color.fromRGB(random.nextInt(256), random.nextInt(256), random.nextInt(256)))
					.withFade(Color.fromRGB(random.nextInt(256), random.nextInt(256), random.nextInt(256)))
					.flicker(random.nextBoolean()).trail(random.nextBoolean()).build());
			meta.setPower(random.nextInt(2) + 1);
			firework.setFireworkMeta(meta);
		}
	}
}
