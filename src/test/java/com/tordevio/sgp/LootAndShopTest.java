/*
 * Drives a running server through console lines to check chest loot, the stats and setpoints
 * commands, the point shop, first-join stats and bounty messages, and config reloading. Each test
 * writes YAML into the plugin folder, then either restarts the server through the ServerTest
 * helpers or calls a ConfigReload method inside the scheduler's runAndWait so the reload runs on
 * the main thread. It then asserts on the text the commands print or on the files the plugin
 * writes.
 */
package com.tordevio.sgp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tordevio.sgp.data.ConfigReload;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class LootAndShopTest extends ServerTest {

	/**
	 * Collects the material names from look output lines such as "slot 3: COOKIE x1", which gives
	 * COOKIE; being a set, a material found in several slots appears once.
	 */
	private static Set<String> materials(String look) {
		Set<String> found = new HashSet<String>();
		Matcher m = Pattern.compile("slot \\d+: (\\w+) x").matcher(look);
		while (m.find()) found.add(m.group(1));
		return found;
	}

	/**
	 * Builds a chest tier file with one item of amount 1 per level: tier("T", "A", "B") gives "T:"
	 * followed by "  Level 1: ['A 1']" and "  Level 2: ['B 1']".
	 */
	private static String tier(String name, String... items) {
		StringBuilder text = new StringBuilder(name + ":\n");
		for (int i = 0; i < items.length; i++) text.append("  Level ").append(i + 1).append(": ['").append(items[i]).append(" 1']\n");
		return text.toString();
	}

	@Test
	void aChestIsFilledOnceFromItsTierAndCounted() throws Exception {
		// Checks the default tier 2 file the plugin wrote on start, before the test overwrites it.
		assertTrue(read("chestTier2.yml").contains("  Level 4:\n  - STICK 2\n  Level 5:"));
		// Both tier files are written before longGame restarts the server, so the plugin loads
		// these items; the plugin folder is only cleared before each test, not on a restart.
		write("chestTier1.yml", tier("ChestTier1", "COOKIE", "BREAD", "STICK", "FLINT", "FEATHER"));
		write("chestTier2.yml", tier("ChestTier2", "DIAMOND", "IRON_INGOT", "GOLD_INGOT", "BOW", "ARROW"));
		longGame();
		run("wait 3", "a hold 5", "block 1 64 1 CHEST", "block 2 64 1 TRAPPED_CHEST");
		// Opening the same chest twice must print the same contents, so a chest is filled on its
		// first opening only.
		String first = run("a right 1 64 1", "look 1 64 1");
		assertEquals(first, run("a right 1 64 1", "look 1 64 1"));
		Set<String> tier1 = materials(first);
		assertFalse(tier1.isEmpty(), first);
		assertTrue(Arrays.asList("COOKIE", "BREAD", "STICK", "FLINT", "FEATHER").containsAll(tier1), first);
		String trapped = run("a right 2 64 1", "look 2 64 1");
		Set<String> tier2 = materials(trapped);
		assertFalse(tier2.isEmpty(), trapped);
		// ARROW, the fifth level, is left out of the allowed list, so the test expects the trapped
		// chest never to hold it.
		assertTrue(Arrays.asList("DIAMOND", "IRON_INGOT", "GOLD_INGOT", "BOW").containsAll(tier2), trapped);
		// Three right-clicks on two chests must count as two, so a repeat opening of the same
		// chest is not counted.
		assertTrue(read("playerstats.yml").contains("chest-opened: 2"), read("playerstats.yml"));
		write("chestTier1.yml", tier("ChestTier1", "ARROW", "ARROW", "ARROW", "ARROW", "ARROW"));
		// Reloads on the main thread without a restart; the new chest 3 may then hold only ARROW,
		// which shows the edited tier is in use.
		server.getScheduler().runAndWait(new Runnable() {
			public void run() {
				ConfigReload.reloadChestTier1();
			}
		});
		assertEquals(new HashSet<String>(Arrays.asList("ARROW")), materials(run("block 3 64 1 CHEST", "a right 3 64 1", "look 3 64 1")));
	}

	@Test
	void statsShowTheSendersCounters() throws Exception {
		// A player not yet in the stats file starts at 100 points, 0 wins and 0 opened chests; an
		// extra argument gives the syntax error.
		String out = run("connect a", "a /sg stats");
		assertTrue(out.contains("[a] Points§8: §6100"), out);
		assertTrue(out.contains("[a] Wins§8: §60"), out);
		assertTrue(out.contains("[a] Chest opened§8: §60"), out);
		assertTrue(run("a /sg stats x").contains("[a] §4Wrong Syntax!"));
	}

	@Test
	void setpointsChecksItsArgumentsAndWritesTheStats() throws Exception {
		run("connect a", "connect b op");
		String set = run("b /sg setpoints a 250");
		assertTrue(set.contains("[b] Successfully set §6a§3's points to §e250§3."), set);
		assertTrue(set.contains("[a] §6b §3has set your points to §e250§3."), set);
		assertTrue(read("playerstats.yml").contains("points: 250"));
		assertTrue(run("a /sg stats").contains("Points§8: §6250"));
		assertTrue(run("b /sg setpoints a x").contains("[b] §6x§3 is not a number!"));
		assertTrue(run("b /sg setpoints a").contains("[b] §4Wrong Syntax!"));
		// a is not an op, so its own setpoints call must not succeed.
		assertFalse(run("a /sg setpoints a 900").contains("Successfully"));
		// Deletes a's entry, the line "  a:" and each following line indented by four spaces;
		// after the reload the plugin must report a as missing and must not write the entry back.
		write("playerstats.yml", read("playerstats.yml").replaceAll("(?s)  a:\\n(    .*\\n)*", ""));
		server.getScheduler().runAndWait(new Runnable() {
			public void run() {
				ConfigReload.reloadPlayerStats();
			}
		});
		assertTrue(run("b /sg setpoints a 5").contains("[b] §6a §3doesn't exsist in the stats config!"));
		assertFalse(read("playerstats.yml").contains("  a:"));
	}

	@Test
	void theShopSellsForExactlyThePriceAndRefusesOneShort() throws Exception {
		longGame();
		// Stone over sponge at 5 63 5 and wood over sponge at 6 63 5; stepping on top of either
		// opens the Point Shop, as the next two checks show.
		run("wait 3", "block 5 63 5 STONE", "block 5 62 5 SPONGE", "block 6 63 5 WOOD", "block 6 62 5 SPONGE");
		assertTrue(run("a step 5 64 5", "a inv").contains("open: §7§l>> §3Point Shop"));
		// With 99 points the 100-point item in slot 10 is refused and no sword is given; at
		// exactly 100 the purchase goes through and leaves 100 - 100 = 0 points.
		String out = run("b /sg setpoints a 99", "a click 10", "a inv");
		assertTrue(out.contains("[a] §7§l>> §3You can't afford this item!"), out);
		assertFalse(out.contains("WOOD_SWORD"), out);
		run("b /sg setpoints a 100");
		assertTrue(run("b step 6 64 5", "b inv").contains("open: §7§l>> §3Point Shop"));
		out = run("a click 10", "a inv", "a /sg stats");
		assertTrue(out.contains("[a] You have just purchased a §6Wooden Sword§3 for §6100 points§3."), out);
		assertTrue(out.contains("WOOD_SWORD x1"), out);
		assertTrue(out.contains("Points§8: §60"), out);
		assertTrue(run("a click 16").contains("You can't afford this item!"));
		// Swaps the icon's display name for an equal but distinct String, so the next purchase
		// shows the shop matches the clicked item by its text, not by the same object.
		Inventory shop = server.getPlayerExact("a").getOpenInventory().getTopInventory();
		ItemStack icon = shop.getItem(10);
		ItemMeta meta = icon.getItemMeta();
		meta.setDisplayName(new String(meta.getDisplayName()));
		icon.setItemMeta(meta);
		shop.setItem(10, icon);
		assertTrue(run("b /sg setpoints a 100", "a click 10").contains("[a] You have just purchased a §6Wooden Sword"));
	}

	@Test
	void aFirstJoinWritesDefaultPointsAndABountyIsAnnounced() throws Exception {
		// a already has 3 points and a bounty set by z for 50; the restart makes the plugin read
		// this file.
		write("playerstats.yml", "players:\n  a:\n    points: 3\n    bounty:\n      'true': true\n      player: z\n      amount: 50\n");
		restart();
		String out = run("connect a", "connect b");
		assertTrue(out.contains("[a] §7§l>> §3 You currently have a bounty on your head by z for 50 points. Watch your back!"), out);
		assertFalse(out.contains("[b] §7§l>> §3 You currently have a bounty"), out);
		String stats = read("playerstats.yml");
		// b, joining for the first time, is written with 100 points, while a's stored 3 points are
		// kept.
		assertTrue(stats.contains("  b:\n    points: 100\n"), stats);
		assertTrue(stats.contains("  a:\n    points: 3\n"), stats);
	}

	@Test
	void configReloadPicksUpEditedFiles() throws Exception {
		arena("A");
		run("block 0 70 3 SIGN_POST", "connect a", "a sign 0 70 3 [sg]|A||");
		// The file keeps this text in a single-quoted YAML string, where an apostrophe is written
		// twice, hence the doubled quote in the search text.
		write("messages.yml", read("messages.yml").replace("You aren''t playing in any arena!", "Not in a game."));
		write("signs.yml", read("signs.yml").replace("'&8[&eSG+&8]'", "'Join now'"));
		write("playerstats.yml", read("playerstats.yml").replace("points: 100", "points: 42"));
		// Replaces the shop file with only a title, which the reload must then return as is.
		write("shopInventory.yml", "inventory-title: '&6Shop'\n");
		server.getScheduler().runAndWait(new Runnable() {
			public void run() {
				ConfigReload.reloadMessage();
				ConfigReload.reloadSigns();
				ConfigReload.reloadPlayerStats();
				ConfigReload.reloadInGameShop();
			}
		});
		assertEquals("&6Shop", Core.inGameShop.getString("inventory-title"));
		assertTrue(run("a /sg leave").contains("[a] §4Not in a game."));
		assertTrue(run("a /sg stats").contains("Points§8: §642"));
		// The sign is read only after half a second has passed and must then carry the edited
		// header from signs.yml.
		assertTrue(run("wait 0.5", "look 0 70 3").contains("line 1: Join now"));
	}
}
