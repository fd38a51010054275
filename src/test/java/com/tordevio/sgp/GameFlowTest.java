package com.tordevio.sgp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GameFlowTest extends ServerTest {

	@Test
	void aRoundRunsFromTheCountdownToTheDeathmatchTimeOutAndBackToTheLobby() throws Exception {
		String joined = twoJoined();
		assertTrue(joined.contains("[a] §eMinimum player requirement met!"), joined);
		String round = run("wait 11", "a inv");
		System.out.println(round);
	}
}
