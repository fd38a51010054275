/*
 * Scripts server actions and checks the resulting chat, inventory and file text for the arena
 * commands. Each run step reads "<player> <action>" or a server action, and chat is expected as
 * "[name] message". Joins show players over the required count, as in "(1/2)". Setup goes through
 * the shared arena, twoJoined, read, write and restart helpers.
 */
package com.tordevio.sgp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class ArenaCommandsTest extends ServerTest {

	/**
	 * Stops at the first missing part and prints the whole output, so the failure shows what was
	 * absent.
	 */
	static void has(String out, String... parts) {
		for (String part : parts) assertTrue(out.contains(part), "missing '" + part + "' in:\n" + out);
	}

	/**
	 * Limit -1 keeps trailing empty pieces, so pieces minus one counts occurrences: "xAyA" split
	 * on "A" gives 3 pieces, hence 2. Pattern.quote makes brackets and "§" literal.
	 */
	static int count(String out, String part) {
		return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void enableWritesTheDefaultFilesReopensArenaFoldersAndDisableClosesThem() throws Exception {
		has(read("messages.yml"), "game-closed-admin: '&4The game has been closed by an admin!'");
		has(read("playerstats.yml"), "default-points: 100", "killer-points-give: 7");
		has(read("chestTier1.yml"), "ChestTier1:", "Level 1:", "- COOKIE 2");
		has(read("chestTier2.yml"), "ChestTier2:", "- STONE_SWORD 1");
		has(read("signs.yml"), "Translations:", "DEATHMATCH: DEATHMATCH", "'3': '&6Back To Hub'");
		has(read("shopInventory.yml"), "inventory-title: '&7&l>> &3Point Shop'");
		has(read("gameItems.yml"), "Leave: WOODEN_DOOR name:&a&lLeave Game lore:&7Right_Click_To_Leave");
		// An empty folder is made before the restart. Joining it by the lower-case name then shows
		// a required count of 0, and the later stop closes the game and removes a.
		new File(DATA, "Old").mkdir();
		restart();
		String out = run("connect a op", "a /sg join old", "stop");
		has(out, "[a] §6a§3 has joined the game! §7(1/0)", "[a] §4The game has been closed by an admin!", "[a] You have left the game!");
	}

	@Test
	void helpDependsOnAdminAndConsoleAndMissingPermissionsAreRefused() throws Exception {
		String out = run("connect a", "connect b op", "a /sg", "b /sg", "a /sg create X", "a /sg stop");
		has(out, "[a] §8§l/§6sg join <GameName>", "[a] §8§l/§6sg stats", "[b] §8§l/§6sg create <GameName>", "[b] §8§l/§6sg stop §8§m- §e Stop a game!");
		assertFalse(out.contains("[a] §8§l/§6sg create"), out);
		assertFalse(out.contains("[a] §8§l/§6sg stop"), out);
		// a is not op, so create and stop are each refused once, giving exactly 2.
		assertEquals(2, count(out, "[a] §4YA RITE! You don't have permission to execute this command!"), out);
		assertFalse(new File(DATA, "X").exists());
		// Console commands are dispatched on the server thread one tick later. Both the help and
		// the join answer "Only ingame!".
		server.getScheduler().scheduleSyncDelayedTask(Core.instance, new Runnable() {
			public void run() {
				server.dispatchCommand(server.getConsoleSender(), "sg");
				server.dispatchCommand(server.getConsoleSender(), "sg join X");
			}
		}, 1L);
		assertEquals(2, count(run("wait 0.3"), "§cOnly ingame!"));
	}

	@Test
	void createMakesAnArenaWithDefaultFilesAndRefusesDuplicatesAndWrongSyntax() throws Exception {
		// "arena" differs only in case and is refused, and "ARENA" still joins, so names match
		// ignoring case.
		String out = run("connect b op", "b /sg create Arena", "b /sg create arena", "b /sg create", "b /sg join ARENA");
		has(out, "[b] You have successfully created the arena §6Arena§3!", "[b] §4The arena §6arena §4already exsist!",
				"[b] §4Wrong Syntax!", "[b] §3Correct Usage:§6 /sg create <GameName>", "[b] §6b§3 has joined the game! §7(1/0)");
		has(read("Arena/config.yml"), "reqMet: 45", "Required-Players-to-Start: 6", "- LEAVES", "- TNT");
		assertTrue(new File(DATA, "Arena/playerSpawns.yml").exists());
	}

	@Test
	void joinPutsThePlayerInTheLobbyAndRefusesRepeatedUnknownAndFullJoins() throws Exception {
		arena("A");
		String out = run("connect a", "connect c", "connect d op", "connect e op", "a /sg join A", "a inv", "a /sg join A",
				"c /sg join Nope", "d /sg join A", "c /sg join A", "e /sg join A");
		// d and e are op. d brings the count to 2/2, c is told the arena is full, and e still
		// joins as 3/2.
		has(out, "[a] §6a§3 has joined the game! §7(1/2)", "a: world 0.0 70.0 0.0", "bar: §f§lRequired Players To Start§7: §6§l2",
				"slot 0 (held): NETHER_STAR x1 name \"§6§lPerks\"", "slot 4: REDSTONE x1 name \"§4§lBlood §a§lON\"",
				"slot 8: WOODEN_DOOR x1 name \"§a§lLeave Game\"", "[a] §4You are already playing!", "[a] If you want to leave do §6/sg leave§3!",
				"[c] §4The arena §6Nope§4 does not exsist!", "[c] List of games:", "[c] §7A", "[a] §6d§3 has joined the game! §7(2/2)",
				"[c] §4Sorry the arena §6A§4 is full! Try again later!", "[e] §6e§3 has joined the game! §7(3/2)");
		assertFalse(out.contains("[c] §6c§3 has joined"), out);
	}

	@Test
	void leaveSendsThePlayerToTheHubAndRefusesWhenNotPlaying() throws Exception {
		arena("A");
		String out = run("connect a", "a /sg join A", "a /sg leave", "a inv", "a /sg leave");
		// After leaving, a is at hub height 80 with no bar, and no WOODEN_DOOR is left in the
		// inventory.
		has(out, "[a] You have left the game!", "a: world 0.0 80.0 0.0", "bar: none", "[a] §4You aren't playing in any arena!");
		assertFalse(out.contains("WOODEN_DOOR"), out);
	}

	@Test
	void setSpawnCommandsAreKeptInPlayerSpawnsAcrossARestart() throws Exception {
		// Each setter runs after a move, so each stored spawn records that step's position. The
		// two setspawn calls give two pedestals.
		String out = run("connect c op", "c /sg create C", "c /sg join C", "c move 1 65 2", "c /sg setlobby", "c move 3 65 4", "c /sg sethub",
				"c move 5 65 6", "c /sg setspec", "c move 7 65 8", "c /sg setspawn", "c move 9 65 10", "c /sg setspawn",
				"c move 11 65 12", "c /sg setdeathmatch");
		has(out, "[c] You have set the lobby spawn successfully!", "[c] You have set the hub spawn successfully!",
				"[c] You have set the spectator spawn successfully!", "[c] You have set a pedestal spawn successfully!",
				"[c] You have set a deathmatch spawn successfully!");
		restart();
		// After the restart the file still holds every spawn. The join and leave then place c at
		// the lobby (1, 65, 2) and the hub (3, 65, 4) set above.
		has(read("C/playerSpawns.yml"), "- world,7.0,65.0,8.0,0.0,0.0", "- world,9.0,65.0,10.0,0.0,0.0",
				"deathmatchSpawns:\n  - world,11.0,65.0,12.0,0.0,0.0", "spectatorSpawn: world,5.0,65.0,6.0,0.0,0.0",
				"lobbySpawn: world,1.0,65.0,2.0,0.0,0.0", "hubSpawn: world,3.0,65.0,4.0,0.0,0.0");
		out = run("connect c op", "c /sg join C", "c inv", "c /sg leave", "c inv");
		has(out, "[c] §6c§3 has joined the game! §7(1/2)", "c: world 1.0 65.0 2.0", "c: world 3.0 65.0 4.0");
	}

	@Test
	void setSpawnCommandsAreRefusedOutsideAGameWhileItRunsAndWithArguments() throws Exception {
		twoJoined();
		String spawns = read("A/playerSpawns.yml");
		run("connect c op");
		// Each command is tried four ways: by c in no game, by b in a running game, with an extra
		// argument, and by a without permission.
		for (String cmd : new String[] {"setlobby", "sethub", "setspec", "setspawn", "setdeathmatch"}) {
			has(run("c /sg " + cmd), "[c] §4You aren't playing in any arena!");
			has(run("b /sg " + cmd), "[b] §4The arena is already running!");
			has(run("b /sg " + cmd + " x"), "[b] §4Wrong Syntax!", "[b] §3Correct Usage:§6 /sg " + cmd);
			has(run("a /sg " + cmd), "[a] §4YA RITE! You don't have permission");
		}
		// The spawn file must be unchanged byte for byte after all refusals.
		assertEquals(spawns, read("A/playerSpawns.yml"));
	}
}
