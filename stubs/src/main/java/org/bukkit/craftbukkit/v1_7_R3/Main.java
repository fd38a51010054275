// Stand-in for the server (CraftBukkit): its start, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/** java -jar server-standin.jar PLUGIN.jar: the server in the current folder, console lines from standard input. */
public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar server-standin.jar PLUGIN.jar");
			System.exit(2);
		}
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		CraftServer server = CraftServer.start(out);
		server.loadPlugin(new File(args[0]));
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null && console.execute(line)) {
			// each line runs to its end before the next is read
		}
		server.shutdown();
		System.exit(0);
	}
}
