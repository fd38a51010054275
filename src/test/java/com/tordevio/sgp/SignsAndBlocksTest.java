/*
 * Checks join, leave and info signs and the arena's block rules on a running server: which blocks
 * a tribute may break or place, what the reset after a stop restores, and how held TNT is thrown
 * and explodes. Like the other tests, it sends console lines and reads what they print or how many
 * entities of a type the world holds.
 */
package com.tordevio.sgp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.junit.jupiter.api.Test;

class SignsAndBlocksTest extends ServerTest {

	/**
	 * Counts the entities in world of the given type, subtypes included, since isInstance matches
	 * subclasses.
	 */
	private int count(Class<?> type) {
		int n = 0;
		for (Entity e : server.getWorld("world").getEntities()) if (type.isInstance(e)) n++;
		return n;
	}

	@Test
	void signsJoinShowAndLeave() throws Exception {
		arena("A");
		// Sign lines are separated by |: [sg] with the arena name makes a join sign, and [sg] with
		// leave makes a leave sign.
		run("block 0 70 3 SIGN_POST", "block 0 70 4 SIGN_POST", "connect a", "connect c", "a sign 0 70 3 [sg]|A||", "a sign 0 70 4 [sg]|leave||");
		String join = run("a right 0 70 3", "wait 0.3", "look 0 70 3", "look 0 70 4");
		assertTrue(join.contains("[a] §6a§3 has joined the game! §7(1/2)"), join);
		assertTrue(join.contains("line 1: §8[§eSG+§8]\n  line 2: §8● §6A §8●\n  line 3: §31§8/§32\n  line 4: §e§lLOBBY"), join);
		assertTrue(join.contains("line 3: §6Back To Hub"), join);
		// c has not joined, so a left-click shows the arena's name and its players.
		String show = run("c left 0 70 3");
		assertTrue(show.contains("[c] §7§l>> §3Arena: §6A") && show.contains("[c] §7§l>> §3Players: §ea"), show);
		String leave = run("a right 0 70 4", "wait 0.3", "look 0 70 3");
		assertTrue(leave.contains("[a] You have left the game!") && leave.contains("line 3: §30§8/§32"), leave);
		assertTrue(read("signs.yml").contains("    A:\n    - world,0.0,70.0,3.0,0.0,0.0\n  Leave:\n  - world,0.0,70.0,4.0"));
		// No arena B exists, so that sign gets no header.
		assertFalse(run("block 0 70 5 SIGN_POST", "a sign 0 70 5 [sg]|B||", "look 0 70 5").contains("SG+"));
	}

	@Test
	void onlyConfiguredBlocksChangeAndTheResetRestoresThemAndTheDrops() throws Exception {
		twoJoined();
		// The arena config allows only breaking LEAVES and placing TNT: the leaves break, the
		// stone stays, the TNT is placed and the leaves are not.
		String out = run("wait 3.5", "block 8 64 8 LEAVES", "block 8 64 9 STONE", "a give LEAVES", "a hold 0",
				"a break 8 64 8", "a break 8 64 9", "b place 9 64 9 TNT", "a place 7 64 7 LEAVES", "look 8 64 8", "look 8 64 9", "look 9 64 9", "look 7 64 7");
		assertTrue(out.contains("8 64 8: AIR\n8 64 9: STONE\n9 64 9: TNT\n7 64 7: AIR"), out);
		Item bread = drop("a", Material.BREAD);
		assertFalse(cancelled(new PlayerDropItemEvent(server.getPlayerExact("a"), bread)));
		// Stopping restores the broken leaves, removes the placed TNT and removes the dropped
		// bread.
		assertTrue(run("b /sg stop", "look 8 64 8", "look 9 64 9").contains("8 64 8: LEAVES\n9 64 9: AIR"));
		assertFalse(bread.isValid());
	}

	@Test
	void heldTntIsThrownAndExplodesTwoSecondsLater() throws Exception {
		run("connect a", "block 3 64 3 STONE", "block 3 63 3 STONE", "block 2 63 3 STONE", "block 1 63 3 STONE",
				"block 0 63 3 STONE", "a give TNT", "a hold 0");
		server.getScheduler().runAndWait(new Runnable() {
			public void run() {
				// Yaw 90 faces -x in this stub's getDirection: (-sin 90°, 0, cos 90°) = (-1, 0,
				// 0).
				server.getPlayerExact("a").teleport(new Location(server.getWorld("world"), 0, 64, 0, 90, 0));
			}
		});
		String out = run("a right 3 64 3", "a inv");
		assertFalse(out.contains("TNT"), out);
		run("wait 1.7");
		// After 1.7 seconds there is exactly one primed TNT, on the stone row at z 3 and below x
		// 2; by 2.3 seconds it has exploded and left falling blocks.
		assertEquals(1, count(TNTPrimed.class));
		for (Entity e : server.getWorld("world").getEntities()) {
			if (e instanceof TNTPrimed) assertTrue(e.getLocation().getX() < 2 && e.getLocation().getZ() == 3, e.toString());
		}
		run("wait 0.6");
		assertEquals(0, count(TNTPrimed.class));
		assertTrue(count(FallingBlock.class) > 0);
	}
}
