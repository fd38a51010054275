/*
 * Handles the set-points command: it checks the argument count, finds the named online player,
 * writes an integer to that player's points entry in Core.playerstats, and then saves and messages
 * both players.
 */
package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SetPlayerPoints {

	private FileConfiguration cfg;
	
	public void execute(Player sender, String[] args) {
		// Read again on every call, so it uses whatever object Core.playerstats holds at that
		// moment.
		cfg = Core.playerstats;
		if(args.length != 3) {
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg setpoints <PLAYER> <#>");
			return;
		}
		Player target = Core.instance.getServer().getPlayer(args[1]);
		// getPlayer gives null for a name that isn't online, and null fails instanceof, so the
		// command ends with no reply.
		if(target instanceof Player) {
			if(args.length == 3 && cfg.contains("players." + target.getName())) {
					if(isInteger(args[2])) {
						int number = Integer.parseInt(args[2]);
						cfg.set("players." + target.getName() + ".points", number);
						Core.savePlayerStats();
					    sender.sendMessage(MessageHandler.getString("set-playerpoints-sender").replace("%target%", target.getName()).replace("%points%", args[2]));
					    target.sendMessage(MessageHandler.getString("set-playerpoints-target").replace("%sender%", sender.getName()).replace("%points%", args[2]));
					}else{
						sender.sendMessage(MessageHandler.getString("points-not-integer").replace("%points%", args[2]));
					}
			}
			// Runs even after a successful set, but by then the points key has just been written.
			if(!cfg.contains("players." + target.getName() + ".points")) {
				sender.sendMessage(MessageHandler.getString("stats-player-doesnt-exsist").replace("%player%", target.getName()));
			}
		}
	}
	
	/**
	 * For example, "-5" passes, while "3.5" or "3000000000" (beyond int range) throws and returns
	 * false.
	 */
	public static boolean isInteger(String s) {
        try { 
            Integer.parseInt(s); 
        } catch(NumberFormatException e) { 
            return false; 
        } 
        // only got here if we didn't return false
        return true;
    }
	
}
