package com.tordevio.sgp.managers;

import com.tordevio.sgp.Core;

import java.util.HashMap;

import org.bukkit.ChatColor;

/**
 * Every message of messages.yml with its '&' colour codes translated. Callers add the prefix
 * themselves where they want it.
 */
public class MessageHandler {

	private static HashMap<String, String> messages = new HashMap<String, String>();

	public static void reload() {
		messages.clear();
		for (String key : Core.messagescfg.getKeys(false)) {
			messages.put(key, ChatColor.translateAlternateColorCodes('&', Core.messagescfg.getString(key)));
		}
	}

	public static String getString(String key) {
		return messages.get(key);
	}
}
