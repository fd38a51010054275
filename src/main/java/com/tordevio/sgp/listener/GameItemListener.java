/*
 * Turns a right-click with the leave item into the same leave command a player could type, but
 * only for players the game manager knows.
 */
package com.tordevio.sgp.listener;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.commands.LeaveGame;
import com.tordevio.sgp.managers.GameItemManagement;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Right-clicking with the leave item leaves the game, as /sg leave does.
 */
public class GameItemListener implements Listener {

	@EventHandler
	public void onLeaveItem(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		Player player = event.getPlayer();
		if (Core.gameManager.getPlayer(player.getName()) == null) return;
		// The held stack must equal the leave item as a whole stack (type, amount and meta), so a
		// renamed or differently sized stack does not count.
		if (player.getItemInHand().equals(GameItemManagement.getLeaveItem())) {
			// Cancelled first, so the item's own use does not happen as well as the leave.
			event.setCancelled(true);
			new LeaveGame().execute(player, new String[] { "leave" });
		}
	}
}
