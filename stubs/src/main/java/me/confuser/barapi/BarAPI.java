// Stand-in for the BarAPI plugin (the boss bar), so the plugin runs without it.
package me.confuser.barapi;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Keeps each player's bar text. */
public final class BarAPI {
	private static final Map<Player, String> BARS = Collections.synchronizedMap(new WeakHashMap<Player, String>());

	private BarAPI() {
	}

	/** The text for every online player. */
	public static void setMessage(String message) {
		for (Player p : Bukkit.getOnlinePlayers()) setMessage(p, message);
	}

	public static void setMessage(Player player, String message) {
		BARS.put(player, message);
	}

	public static void removeBar(Player player) {
		BARS.remove(player);
	}

	/** The player's bar text, or null when there is no bar. */
	public static String getMessage(Player player) {
		return BARS.get(player);
	}
}
