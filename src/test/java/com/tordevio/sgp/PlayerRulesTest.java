/*
 * Checks the rules the plugin puts on players during a game by sending console lines to a running
 * server: who wins and how points and stats move on a kill or a fall, chat formatting, lobby items
 * and perks, what spectators and tributes may do, projectile effects and the deathmatch warning.
 * Most tests start from longGame or twoJoined in ServerTest, which give arena A with one-second
 * timings, then wait past the countdown stages. Some fire Bukkit events directly through the
 * cancelled helper, which calls them on the main thread and reports whether a listener cancelled
 * them.
 */
package com.tordevio.sgp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class PlayerRulesTest extends ServerTest {

	@Test
	void theLastTributeWinsAndPointsMoveFromVictimToKiller() throws Exception {
		// a starts at 250 points and b at the default 100, so after the kill a has 246 and b has
		// 107, matching the +7 message; the stats also record 10 total gained points for b.
		write("playerstats.yml", "players:\n  a:\n    points: 250\n");
		twoJoined();
		// After 4 seconds the game is running; 30 damage exceeds a's 20 health, so a dies and
		// becomes a spectator hidden from b, and b wins as the last tribute.
		String out = run("wait 4", "b hit a 30", "a inv");
		assertTrue(out.contains("[a] §2You are spectating because you either joined too late or died in battle."), out);
		assertTrue(out.contains("[b] §e§l1 tributes remain."), out);
		assertTrue(out.contains("[a] §eb §6§lhas won the Survival Games!"), out);
		assertTrue(out.contains("hidden from: b"), out);
		assertTrue(out.contains("[b] §7§l>> §3§a+7 §3§lPoints"), out);
		String stats = read("playerstats.yml");
		assertTrue(stats.contains("  a:\n    points: 246\n"), stats);
		assertTrue(stats.contains("deaths: 1"), stats);
		assertTrue(stats.matches("(?s).*  b:\n    points: 107\n.*wins: 1\n.*kills: 1\n.*games-played: 1\n    total-gained-points: 10\n.*"), stats);
		// A second game after the 2-second ending, where a dies from 25 damage with no attacker; b
		// still wins and a's deaths rise to 2.
		String fall = run("wait 2", "a /sg join A", "b /sg join A", "wait 4", "a hurt 25");
		assertTrue(fall.contains("[b] §e§l1 tributes remain.") && fall.contains("[a] §eb §6§lhas won the Survival Games!"), fall);
		assertTrue(read("playerstats.yml").contains("deaths: 2"));
	}

	@Test
	void chatShowsThePointsBeforeTributesAndSpectators() throws Exception {
		longGame();
		// Before the countdown ends the name shows in dark gray (§8) after the 100-point prefix;
		// after 1.5 more seconds it shows in green (§a).
		assertEquals("§8[§a100§8]§r §8a§f: §7hi\n", run("a chat hi"));
		run("wait 1.5");
		// The percent sign in the message must come through unchanged.
		assertEquals("§8[§a100§8]§r §aa§f: §7100%\n", run("a chat 100%"));
	}

	@Test
	void lobbyItemsLeaveToggleBloodAndOpenThePerks() throws Exception {
		arena("A");
		run("connect a", "connect b op", "a /sg join A");
		// Slot 4 holds the blood toggle: the first use switches it OFF and renames the redstone
		// item, the second switches it back ON.
		assertTrue(run("a hold 4", "a right").contains("[a] §7§l>> §3§4§lBlood§8§l: §c§lOFF"));
		assertTrue(run("a inv").contains("slot 4 (held): REDSTONE x1 name \"§4§lBlood §c§lOFF\""));
		assertTrue(run("a right").contains("§4§lBlood§8§l: §a§lON"));
		assertTrue(run("a hold 0", "a right", "a inv").contains("open: §2§lSELECT YOUR PERK"));
		final Player a = server.getPlayerExact("a");
		// A click on slot 3 of the perk menu is cancelled.
		assertTrue(cancelled(new InventoryClickEvent(a.getOpenInventory(), 3)));
		// A click with slot -999, outside the window, is fired one tick later on the main thread;
		// the check after the wait is that no listener threw, which the server reports as "Could
		// not pass event".
		server.getScheduler().scheduleSyncDelayedTask(Core.instance, new Runnable() {
			public void run() {
				server.getPluginManager().callEvent(new InventoryClickEvent(a.getOpenInventory(), -999));
			}
		}, 1L);
		assertFalse(run("wait 0.2").contains("Could not pass event"));
		assertTrue(run("a click 4").contains("[a] §7§l>> §3You have selected the §6§lOath Man Perk§3!"));
		String left = run("a hold 8", "a right", "a inv");
		// The slot 8 item leaves the game and sends a to the hub at 0 80 0.
		assertTrue(left.contains("[a] You have left the game!") && left.contains("world 0.0 80.0 0.0"), left);
		String armour = run("a give LEATHER_HELMET", "b give LEATHER_HELMET", "wait 1.1", "a inv", "b inv");
		// Out of the game neither player's helmet is dyed, even though a chose the perk before
		// leaving.
		assertTrue(armour.contains("a: ") && armour.contains("b: ") && !armour.contains("colour"), armour);
		run("a /sg join A", "a quit");
		int items = 0;
		for (Entity e : server.getWorld("world").getEntities()) if (e instanceof Item) items++;
		// Joining and then quitting leaves three item entities in the world.
		assertEquals(3, items);
		// a's quit frees its place, so b joins as the first of two.
		assertTrue(run("b /sg join A").contains("(1/2)"));
		armour = run("b hold 0", "b right", "b click 4", "b give LEATHER_BOOTS", "wait 1.1", "b inv");
		// In the game with the same perk chosen, b's leather boots are dyed blue, which the stub
		// Color prints as #0000FF.
		assertTrue(armour.contains("LEATHER_BOOTS x1 colour #0000FF"), armour);
	}

	@Test
	void spectatorsCannotActButMayLookIntoATributesInventory() throws Exception {
		longGame();
		String join = run("wait 3", "connect c op", "c /sg join A", "a give BREAD", "c inv");
		// Joining mid-game makes c a spectator at the spectator spawn 0 64 5, hidden from both
		// tributes.
		assertTrue(join.contains("world 0.0 64.0 5.0") && join.contains("hidden from: a, b"), join);
		String look = run("c use a", "c click 0", "c inv", "a inv");
		assertTrue(look.contains("open: a's Inventory"), look);
		assertTrue(look.contains("[c] §4You can't steal items from a player thats playing!"), look);
		// c opened a's inventory, but the click on slot 0 was refused, so a still holds the bread.
		assertTrue(look.contains("open: a's Inventory\na: ") && look.endsWith("slot 0 (held): BREAD x1\n"), look);
		String hits = run("c hit a 3", "c hurt 3", "a inv", "c inv", "block 1 64 1 CHEST", "c right 1 64 1", "look 1 64 1");
		// Neither 3 damage from the spectator nor 3 damage to it may apply: 20 - 3 = 17.0 must
		// show nowhere.
		assertFalse(hits.contains("health 17.0"), hits);
		// The chest the spectator opened stays empty: only a blank line or the end of output
		// follows its heading, with no slot lines.
		assertTrue(hits.contains("1 64 1: CHEST\n\n") || hits.endsWith("1 64 1: CHEST\n"), hits);
		// The same chest opened by a tribute is filled.
		assertTrue(run("a right 1 64 1", "look 1 64 1").contains("1 64 1: CHEST\n  slot "));
		assertTrue(run("c give COAL", "c hold 0", "c right").contains("[c] §4§lDevils are not fully implemented yet!"));
		Player c = server.getPlayerExact("c");
		assertTrue(cancelled(new PlayerPickupItemEvent(c, drop("c", Material.BREAD))));
		assertTrue(cancelled(new PlayerDropItemEvent(c, drop("c", Material.BREAD))));
		assertTrue(cancelled(new FoodLevelChangeEvent(c, 5)));
	}

	@Test
	void tributesAreFrozenShieldedAndKeptToSgCommands() throws Exception {
		longGame();
		String warmup = run("wait 1.4", "a move 12 64 0", "a hurt 3", "a inv");
		// During the warmup a cannot move, takes no damage and has walk speed 0; the text also
		// matches a pedestal at x 10 or -10, since "10.0 64.0 0.0" ends with it.
		assertTrue(warmup.contains("0.0 64.0 0.0, health 20.0, food 20, walk speed 0.0"), warmup);
		assertFalse(warmup.contains("12.0 64.0"), warmup);
		String grace = run("wait 1.2", "b hit a 3", "a tp 0 64 0", "a /list", "b /list", "a inv");
		assertTrue(grace.contains("0.0 64.0 0.0, health 20.0, food 20, walk speed 0.2"), grace);
		// This rules out x 0, so a's teleport to 0 64 0 was refused and a stays on a pedestal.
		assertFalse(grace.contains("a: world 0.0 64.0"), grace);
		// a, a tribute, is refused other commands; b, the op, gets no such refusal.
		assertTrue(grace.contains("[a] §7§l>> §3§4You can't use commands while playing!"), grace);
		assertFalse(grace.contains("[b] §7§l>> §3§4You can't use commands"), grace);
		// After the grace period a may move freely.
		assertTrue(run("a move 12 64 0", "a inv").contains("a: world 12.0 64.0 0.0"));
		Player a = server.getPlayerExact("a");
		// Tributes may not pick up or drop stone, but may pick up melon and bread and may drop
		// bread.
		assertTrue(cancelled(new PlayerPickupItemEvent(a, drop("a", Material.STONE))));
		assertFalse(cancelled(new PlayerPickupItemEvent(a, drop("a", Material.MELON))));
		assertFalse(cancelled(new PlayerPickupItemEvent(a, drop("a", Material.BREAD))));
		assertTrue(cancelled(new PlayerDropItemEvent(a, drop("a", Material.STONE))));
		assertFalse(cancelled(new PlayerDropItemEvent(a, drop("a", Material.BREAD))));
	}

	@Test
	void projectilesGiveTheirEffects() throws Exception {
		longGame();
		String out = run("wait 3.5", "b hit a egg 1", "b hit a snowball 1", "a inv");
		// The egg and snowball hits together give these three effects with these amplifiers and
		// durations.
		assertTrue(out.contains("CONFUSION 1 for 150, HUNGER 1 for 200, SLOW 50 for 20"), out);
		String pearl = "";
		// A pearl throw does not always hit, so it is retried up to 40 times until the hit message
		// appears, then up to 80 more times until one of the listed effects is named.
		for (int i = 0; i < 40 && !pearl.contains("[b] You hit §ea §3with a Alchemy Pearl"); i++) pearl = run("b hit a pearl 0");
		assertTrue(pearl.contains("[a] §eb §3hit you with a Alchemy Pearl"), pearl);
		Pattern rare = Pattern.compile("giving you §6(Blindness|Hunger|Wither|Confusion|Slowness|Weakness|Jump|Fire Resistance) ");
		for (int i = 0; i < 80 && !rare.matcher(pearl).find(); i++) pearl = run("b hit a pearl 0");
		assertTrue(rare.matcher(pearl).find(), pearl);
	}

	@Test
	void theDeathmatchWarnsTributesWhoWanderFar() throws Exception {
		longGame();
		// Deathmatch spawns are at x 3 and -3 on z 0; after the warmup a step to 3 64 6 gives no
		// warning, but 3 64 20 does.
		String out = run("wait 3.5", "b /sg deathmatch", "wait 1.5", "a move 3 64 6");
		assertFalse(out.contains("Don't wonder too far"), out);
		assertTrue(run("a move 3 64 20").contains("[a] §7§l>> §3Don't wonder too far during the deathmatch!"));
	}
}
