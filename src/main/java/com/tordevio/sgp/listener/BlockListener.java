package com.tordevio.sgp.listener;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.player.SGCPlayer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Tributes may break and place only the blocks their game's settings allow, and every change
 * records the block as it was so resetArea puts it back. Spectators may do neither; players in no
 * game are left alone.
 */
public class BlockListener implements Listener {

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		SGCPlayer sPlayer = Core.gameManager.getPlayer(event.getPlayer().getName());
		if (sPlayer == null) return;
		if (sPlayer.isPlayer() && sPlayer.getCurrentGame().getSettings().isBreakable(event.getBlock().getType())) {
			sPlayer.getCurrentGame().addBlockUpdate(event.getBlock().getState());
		} else {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		SGCPlayer sPlayer = Core.gameManager.getPlayer(event.getPlayer().getName());
		if (sPlayer == null) return;
		if (sPlayer.isPlayer() && sPlayer.getCurrentGame().getSettings().isPlaceable(event.getItemInHand().getType())) {
			sPlayer.getCurrentGame().addBlockUpdate(event.getBlockReplacedState());
		} else {
			event.setCancelled(true);
		}
	}
}
