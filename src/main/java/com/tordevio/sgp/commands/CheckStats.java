/*
 * Answers /sg stats by reading the sender's counters from Core.playerstats under players.<name>
 * and sending one message line per counter, each built from a MessageHandler template with its
 * placeholder filled in.
 */
package com.tordevio.sgp.commands;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CheckStats {
	private FileConfiguration cfg;
	
	public void execute(Player sender, String[] args){
		// Read from Core on every call, so a reloaded stats file is used without recreating the
		// command.
		cfg = Core.playerstats;
		// args still holds the subcommand, so a plain /sg stats is exactly one argument.
		if (args.length != 1){
			sender.sendMessage(MessageHandler.getString("wrong-syntax"));
			sender.sendMessage(MessageHandler.getString("correct-usage") + "/sg stats");
		} else if (sender instanceof Player){
			// getInt yields 0 for a missing path, so a player with no record sees all zeros.
			int games_played = cfg.getInt("players." + sender.getName() + ".games-played");
			int points = cfg.getInt("players." + sender.getName() + ".points");
			int wins = cfg.getInt("players." + sender.getName() + ".wins");
			int kills = cfg.getInt("players." + sender.getName() + ".kills");
			int deaths = cfg.getInt("players." + sender.getName() + ".deaths");
			int totalgainedpoints = cfg.getInt("players." + sender.getName() + ".total-gained-points");
			int chestopened = cfg.getInt("players." + sender.getName() + ".chest-opened");
			
			sender.sendMessage(MessageHandler.getString("stats-line-main"));
			// Each template carries its own placeholder, which is replaced with the number in
			// decimal; a template without it is sent unchanged.
			sender.sendMessage(MessageHandler.getString("stats-line-gamesplayed").replace("%gamesplayed%", Integer.valueOf(games_played).toString()));
			sender.sendMessage(MessageHandler.getString("stats-line-points").replace("%points%", Integer.valueOf(points).toString()));
			sender.sendMessage(MessageHandler.getString("stats-line-wins").replace("%wins%", Integer.valueOf(wins).toString()));
			sender.sendMessage(MessageHandler.getString("stats-line-kills").replace("%kills%", Integer.valueOf(kills).toString()));
			sender.sendMessage(MessageHandler.getString("stats-line-deaths").replace("%deaths%", Integer.valueOf(deaths).toString()));
			sender.sendMessage(MessageHandler.getString("stats-line-chestopened").replace("%chestopened%", Integer.valueOf(chestopened).toString()));
			sender.sendMessage(MessageHandler.getString("stats-line-totalpoints").replace("%totalpoints%", Integer.valueOf(totalgainedpoints).toString()));
		} else {
			sender.sendMessage(MessageHandler.getString("stats-player-doesnt-exsist").replace("%player%", args[1]));
		}
	}
}
