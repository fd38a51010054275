package com.tordevio.sgp;

import org.junit.jupiter.api.Test;
import com.tordevio.sgp.data.ConfigReload;

class ScratchTest extends ServerTest {
	@Test
	void scratch() throws Exception {
		run("connect a", "connect b op");
		write("playerstats.yml", read("playerstats.yml").replaceAll("(?s)  a:\\n(    .*\\n)*", ""));
		System.out.println(read("playerstats.yml"));
		server.getScheduler().runAndWait(new Runnable() {
			public void run() {
				ConfigReload.reloadPlayerStats();
			}
		});
		System.out.println(run("b /sg setpoints a 5"));
	}
}
