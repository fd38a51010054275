/*
 * Console printing helpers, plus a formatter from seconds to minutes and seconds.
 */
package com.tordevio.sgp.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Chat {

	public static void printMessage(String message) {
		Bukkit.getConsoleSender().sendMessage(message);
	}

	public static void printMessage(ChatColor color, String message) {
		printMessage(color + message);
	}

	/**
	 * 45 gives "0:45" and 90 gives "1:30".
	 */
	public static String secondsToMinutes(long seconds) {
		// Minutes are not padded or capped, so 600 gives "10:00" and 3600 gives "60:00".
		return (seconds / 60) + ":" + String.format("%02d", seconds % 60);
	}
}
