/*
 * Writes partial or broken arena files before a restart and checks how they are read. Missing
 * timing keys fall back to defaults, and unreadable spawn lines are skipped. A spawn file that
 * cannot be parsed is not overwritten when spawns are set.
 */
package com.tordevio.sgp;

import static com.tordevio.sgp.ArenaCommandsTest.has;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GameSettingsTest extends ServerTest {

	@Test
	void arenaFilesKeepDefaultsForMissingKeysSkipBadSpawnsAndFillTheTimerAsMinutesAndSeconds() throws Exception {
		write("A/config.yml", "timings:\n  game:\n    preGame: 1\nGeneral:\n  Required-Players-to-Start: 2\n");
		// The second pedestal has "x" as its y and the lobby has too few parts, so both are
		// unreadable.
		write("A/playerSpawns.yml", "game:\n  playerSpawns: ['world,10.0,64.0,0.0,0.0,0.0', 'world,1.0,x,0.0,0.0,0.0',"
				+ " 'world,-10.0,64.0,0.0,0.0,0.0']\n  lobbySpawn: world,oops\n  hubSpawn: world,0.0,80.0,0.0,0.0,0.0\n");
		write("B/config.yml", "timings:\n  game:\n    reqMet: 65\nGeneral:\n  Required-Players-to-Start: 1\n");
		restart();
		String out = run("connect a", "connect b", "connect c op", "a /sg join A", "a inv", "b /sg join A", "c /sg join B");
		// A gives no reqMet, so the default 45 shows as 0:45, while B's 65 shows as 1:05. With no
		// readable lobby, a is not moved on join.
		has(out, "[a] §6a§3 has joined the game! §7(1/2)", "a: world 0.0 64.0 0.0", "bar: none",
				"[a] Teleporting tributes in §60:45§3.", "[c] Teleporting tributes in §61:05§3.");
	}

	@Test
	void anUnreadableSpawnFileIsNotSavedOver() throws Exception {
		write("A/playerSpawns.yml", "game: [\n");
		restart();
		run("connect c op", "c /sg join A", "c /sg setspawn", "c /sg setlobby");
		// The setspawn and setlobby calls leave the broken text exactly as written.
		assertEquals("game: [\n", read("A/playerSpawns.yml"));
	}
}
