// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.event;

/** The stand-in dispatches an event to handlers whose parameter type it is an instance of. */
public abstract class Event {
	public String getEventName() {
		return getClass().getSimpleName();
	}

}
