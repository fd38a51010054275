/*
 * Cancels damage to tracked players whose game is in warmup, and to tracked spectators at any
 * time; other entities are unaffected.
 */
package com.tordevio.sgp.listener;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.game.GameManager;
import com.tordevio.sgp.game.GameState;
import com.tordevio.sgp.player.SGCPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class LobbyDamage implements Listener{
	
	private GameManager gameManager;

	public LobbyDamage()
	{
        // Read once at construction, so Core.gameManager must be set before this listener is
        // created.
        this.gameManager = Core.gameManager;
	}
	
	
	@EventHandler
	public void onDamage(EntityDamageEvent event) 
	{
		if (event.getEntity() instanceof Player) 
		{
			Player player = (Player) event.getEntity();
			// A null result means the player is not tracked, so their damage goes through.
			SGCPlayer sPlayer = gameManager.getPlayer(player.getName());

			if(sPlayer != null)
			{
				if(sPlayer.isPlayer())
				{
					Game game =  sPlayer.getCurrentGame();
					// Participants take normal damage in any state other than warmup.
					if(game.getGameState() == GameState.WARMUP)
					{
						event.setCancelled(true);
					}
				}
				else if(sPlayer.isSpectator()) {
					event.setCancelled(true);
				}
			}
		}
	}

}
