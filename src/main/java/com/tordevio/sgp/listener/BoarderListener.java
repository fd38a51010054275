/*
 * During a deathmatch, warns a player who moves more than 5 blocks from the spectator spawn, and
 * beyond 6 blocks also puffs smoke at one nearby air block. It runs on every move event, so the
 * warning repeats with each step taken outside the radius.
 */
package com.tordevio.sgp.listener;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;
import com.tordevio.sgp.player.SGCPlayerSpawns;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class BoarderListener implements Listener {
	
	/*
	 * TODO - FIX THIS CRAPPY BORDER SYSTEM
	 */
	
	@EventHandler
	@SuppressWarnings("deprecation")
	public void onMoveVortex(PlayerMoveEvent event){
		Player player = event.getPlayer();
		Location loc = event.getTo();
		SGCPlayer sPlayer = Core.gameManager.getPlayer(player.getName());
		
		if(sPlayer == null)
			return;
		
		if(!sPlayer.getCurrentGame().isGameInDeathmatch())
			return;
		
		
		// The spectator spawn serves as the arena center
		SGCPlayerSpawns center = sPlayer.getCurrentGame().getSettings().getSpectatorSpawn();
		
		// == compares String references, so this passes only when both calls return the same
		// String object.
		if(sPlayer.getCurrentGame().toString() == sPlayer.getCurrentGame().getGameName()){
			if(center.getLocation().distance(loc) > 5){
				player.sendMessage(MessageHandler.getString("prefix") + "Don't wonder too far during the deathmatch!");
			}
			// Past 6 blocks the smoke is shown as well as the message.
			if(sPlayer.getCurrentGame().toString() == sPlayer.getCurrentGame().getGameName()){
				
			if(center.getLocation().distance(loc) > 6){
				// Scans a cube reaching 2 blocks each way from the player's current position, not
				// from the destination.
				List<Block> blocks = Core.blocksBetweenPoints(player.getLocation().add(2.0, 2.0, 2.0), player.getLocation().subtract(2.0, 2.0, 2.0));
				for(Block block : blocks){
					if(block.getType() == Material.AIR && block.getLocation().distance(center.getLocation()) > 2){
						block.getWorld().playEffect(block.getLocation(), Effect.SMOKE, 2);
						// Returning after the first match limits it to one puff per move event.
						return;
					}
				}
			}
				
		}
		
	}
	}

}
