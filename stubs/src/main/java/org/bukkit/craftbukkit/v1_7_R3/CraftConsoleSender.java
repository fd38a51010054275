// Stand-in for the server (CraftBukkit): the console, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3;

import org.bukkit.command.ConsoleCommandSender;

/** Prints what it is sent as console lines; it has every permission. */
public class CraftConsoleSender implements ConsoleCommandSender {
	private final CraftServer server;

	CraftConsoleSender(CraftServer server) {
		this.server = server;
	}

	public void sendMessage(String message) {
		server.print(message);
	}

	public String getName() {
		return "CONSOLE";
	}

	public boolean isOp() {
		return true;
	}

	public boolean hasPermission(String name) {
		return true;
	}
}
