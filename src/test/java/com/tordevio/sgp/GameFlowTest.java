/*
 * Follows whole rounds through each game state with one-second timings, checking chat lines,
 * movement, effects, the bar, chest contents and stats at each step. Each run continues from the
 * server state the previous run left behind, so the wait lengths in one test add up along the
 * round. Other tests check the forced deathmatch, start, stop, restock and the player count rules
 * for the countdown.
 */
package com.tordevio.sgp;

import static com.tordevio.sgp.ArenaCommandsTest.count;
import static com.tordevio.sgp.ArenaCommandsTest.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class GameFlowTest extends ServerTest {

	/** Asserts that the output shows WHO at x = X or -X, y 64, z 0. */
	private static void at(String out, String who, int x) {
		// The optional minus accepts either of two mirrored positions on x.
		assertTrue(Pattern.compile(who + ": world -?" + x + "\\.0 64\\.0 0\\.0").matcher(out).find(), out);
	}

	@Test
	void aRoundRunsFromTheCountdownToTheDeathmatchTimeOutAndBackToTheLobby() throws Exception {
		// A chest is placed before the round so its contents can be looked at once the game
		// starts.
		String out = twoJoined() + run("block 5 64 5 CHEST", "wait 1.5", "a move 12 64 0", "a inv");
		has(out, "[a] §eMinimum player requirement met! Game starting shortly...", "[a] Teleporting tributes in §60:01§3.",
				"[b] Teleporting tributes in §61 second§3.", "[a] §eMap ready to go! §e§lTeleporting tributes...",
				"[a] The game begins in §60:01§3.", "walk speed 0.0", "effects: JUMP", "bar: §f§lGame is starting soon, stay focused!");
		// The tribute stands on a pedestal at x 10 or -10.
		at(out, "a", 10);
		// b hits a during the grace period, and a's health is expected to stay at 20.0 in the
		// inventory check below.
		out = run("wait 1", "b hit a 5", "a inv", "look 5 64 5");
		has(out, "[a] §eThe game has started!", "[a] The graceperiod is over in §60:01§3.", "health 20.0, food 20, walk speed 0.2",
				"effects: none", "bar: §f§lGrace Period means no §6§lPVP§3!", "5 64 5: CHEST\n  slot ");
		out = run("wait 1", "a inv");
		has(out, "[a] The grace period is over!", "[a] All chests will restock in §60:01§3.",
				"[b] §3The §e§lDEATHMATCH §3begins in §60:02§3.", "bar: §f§lBe prepared for the deathmatch!");
		out = run("wait 2", "a inv");
		has(out, "[a] §e§lALL CHEST HAVE BEEN RESTOCKED!", "[a] Generating deathmatch arena §7(§60:01§7)§3.", "walk speed 0.0",
				"BLINDNESS", "bar: §f§lGenerating deathmatch arena...");
		// Deathmatch spawns are at x 3 or -3.
		at(out, "a", 3);
		out = run("wait 1.5", "a inv");
		has(out, "[a] §e§lTHE DEATHMATCH HAS BEGUN!", "[b] The game ends in §60:02§3.", "walk speed 0.2", "effects: none",
				"bar: §e§lLast player standing wins!");
		out = run("wait 1.5");
		// Both tributes are still alive when the deathmatch time runs out, so the round ends in a
		// tie.
		has(out, "[a] §eIts a tie! §6§lNo one has won the Survival Games!", "[b] §eIts a tie!",
				"[a] The game has ended! Game restarting in §60:01§3.");
		out = run("wait 1.5", "a inv", "b inv", "a /sg leave");
		// After the reset both players are at the hub and no longer in the game, so the leave is
		// refused.
		has(out, "[a] §eThe game is back in the lobby!", "a: world 0.0 80.0 0.0", "b: world 0.0 80.0 0.0",
				"[a] §4You aren't playing in any arena!");
	}

	@Test
	void eachCountdownAnnouncesItsLastMinute() throws Exception {
		// Index 3 uses a regex alternation, so arena A3 gets two keys changed.
		String[] keys = {"reqMet", "preGame", "prePVP", "chestRestock|preDeathmatch", "deathmatchWarmup", "ending", "afterMatch"};
		for (int i = 0; i < keys.length; i++) {
			arena("A" + i);
			// The single digit after each key becomes 63, so a one-digit timing becomes 63
			// seconds.
			write("A" + i + "/config.yml", read("A" + i + "/config.yml").replaceAll("(" + keys[i] + "): \\d", "$1: 63"));
		}
		restart();
		String out = "";
		for (int i = 0; i < keys.length; i++) out += run("connect a" + i, "connect b" + i, "a" + i + " /sg join A" + i, "b" + i + " /sg join A" + i);
		// 63 seconds is past a minute, so each countdown reaches its one-minute mark and announces
		// it in words within the wait.
		has(out + run("wait 12.5"), "[a0] Teleporting tributes in §61 minute§3.", "[a1] The game begins in §61 minute§3.",
				"[a2] The graceperiod is over in §61 minute§3.", "[a3] All chests will restock in §61 minute§3.",
				"[a3] The §e§lDEATHMATCH §3begins in §61 minute§3.", "[a4] Generating deathmatch arena §7(§61 minute§7)§3.",
				"[a5] The game ends in §61 minute§3.", "[a6] The game has ended! Game restarting in §61 minute§3.");
	}

	@Test
	void aForcedDeathmatchIsRefusedOnceRunningAndTheLastTributeWins() throws Exception {
		twoJoined();
		// The second force comes after the deathmatch has begun and is refused. When a then
		// leaves, b is the last tribute and wins.
		String out = run("wait 2.4", "b /sg deathmatch", "a inv", "b /sg deathmatch", "a /sg leave");
		has(out, "[b] §eExecuting command 'Deathmatch Start' now...", "[a] §6b§3 has forced the deathmatch!",
				"[a] Generating deathmatch arena §7(§60:01§7)§3.", "BLINDNESS",
				"[b] §4You can't force the deathmatch if its already in the deathmatch!", "[b] §6a§3 has left.",
				"[b] §eb §6§lhas won the Survival Games!", "[b] §a+1 §3§lWin");
		at(out, "a", 3);
		String stats = read("playerstats.yml");
		// The stats are cut at the "  a:" and "  b:" headers, which relies on a being written
		// before b. Only the winner gets a win and a game played.
		has(stats.substring(stats.indexOf("  b:")), "wins: 1", "games-played: 1");
		has(stats.substring(stats.indexOf("  a:"), stats.indexOf("  b:")), "wins: 0", "games-played: 0");
		out = run("wait 1.3", "b inv");
		has(out, "[b] §eThe game is back in the lobby!", "b: world 0.0 80.0 0.0", "walk speed 0.2", "effects: none");
	}

	@Test
	void startRefusesAnIncompleteSetupAndARunningGameAndPutsTributesOnPedestals() throws Exception {
		arena("A");
		// Arena B has no spawns, so its start is refused as incomplete. The second start on A is
		// refused because it is already running.
		String out = run("connect b op", "connect c op", "c /sg create B", "c /sg join B", "c /sg start", "b /sg join A",
				"b /sg start", "b /sg start", "wait 1.4", "b inv");
		has(out, "[c] §eExecuting command 'Start Game' now...", "[c] §4The game setup is incomplete!",
				"[b] Teleporting tributes in §60:01§3.", "[b] §4The arena is already running!", "[b] §eMap ready to go!", "walk speed 0.0");
		assertFalse(out.contains("[c] Teleporting"), out);
		at(out, "b", 10);
	}

	@Test
	void stopIsRefusedInTheLobbyAndEndsARunningGameThatCanBePlayedAgain() throws Exception {
		arena("A");
		// Stop in the lobby is refused. After the countdown the stop removes both players, and no
		// winner is announced.
		String out = run("connect a", "connect b op", "b /sg join A", "b /sg stop", "a /sg join A", "wait 2.5", "b /sg stop", "a inv",
				"b /sg leave");
		has(out, "[b] §4The game isn't running!", "[b] §eExecuting command 'Stop Game' now...", "[a] §4The game has been stopped by an admin!",
				"[a] You have left the game!", "[b] You have left the game!", "a: world 0.0 80.0 0.0, health 20.0, food 20, walk speed 0.2",
				"effects: none", "[b] §4You aren't playing in any arena!");
		assertFalse(out.contains("has won"), out);
		// Joining the same arena again starts a fresh countdown, so a stopped game can be
		// replayed.
		out = run("a /sg join A", "b /sg join A", "wait 1.4", "a inv");
		has(out, "[a] §6b§3 has joined the game! §7(2/2)", "[a] §eMinimum player requirement met!", "[a] §eMap ready to go!", "walk speed 0.0");
		at(out, "a", 10);
	}

	@Test
	void restockIsRefusedBeforeTheGraceAndLetsOpenedChestsFillAgain() throws Exception {
		arena("A");
		// The first restock falls before the grace period and is refused exactly once.
		String out = run("connect a", "connect b op", "b /sg join A", "a /sg join A", "wait 1.4", "b /sg restock",
				"wait 1", "a hold 2", "block 5 64 5 CHEST", "a right 5 64 5", "block 5 64 5 AIR", "block 5 64 5 CHEST",
				"a right 5 64 5", "look 5 64 5");
		assertEquals(1, count(out, "[b] §4You can't do that right now!"), out);
		assertTrue(out.endsWith("5 64 5: CHEST\n"), out);
		// After a restock, opening the new chest fills it.
		out = run("b /sg restock", "a right 5 64 5", "look 5 64 5");
		has(out, "[a] §e§lALL CHEST HAVE BEEN RESTOCKED!", "5 64 5: CHEST\n  slot ");
	}

	@Test
	void onlyTheExactMinimumStartsAndALeaveOnThePedestalsLeavingOneCancelsTheStart() throws Exception {
		// The requirement message and the countdown appear once, when the second tribute joins; d
		// as a third does not start them again.
		String out = twoJoined() + run("connect d op", "d /sg join A", "wait 1.4", "a /sg leave");
		assertEquals(1, count(out, "[a] §eMinimum player requirement met!"), out);
		assertEquals(1, count(out, "[a] Teleporting tributes in §60:01§3."), out);
		assertFalse(out.contains("Canceling timer"), out);
		// d's leave leaves only b, so the timer is cancelled and b returns to the hub free to
		// move. b can then rejoin at 1/2.
		out = run("d /sg leave", "b inv", "b /sg join A");
		has(out, "[b] §4There is not enough players in this game. Canceling timer.", "b: world 0.0 80.0 0.0", "walk speed 0.2",
				"effects: none", "[b] §6b§3 has joined the game! §7(1/2)");
		out = run("a /sg join A", "a /sg leave");
		has(out, "[b] Teleporting tributes in §60:01§3.", "[b] §6a§3 has left.");
		// a leaves while the countdown runs, and no "No tributes survived" end follows.
		assertFalse(out.contains("No tributes survived"), out);
	}
}
