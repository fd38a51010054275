/*
 * Stops a devil player from interacting with blocks or entities and from picking up or dropping
 * items by cancelling those events, and zeroes any experience they would gain. Players the game
 * manager has no record of are left alone.
 */
package com.tordevio.sgp.listener;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.GameManager;
import com.tordevio.sgp.player.SGCPlayer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class DevilListener implements Listener {

    /**
     * Read from Core.gameManager once, when the listener is built, so the manager must already
     * exist by then. A later reassignment of Core.gameManager is not seen here.
     */
    private GameManager gameManager = Core.gameManager;

    /**
     * With ignoreCancelled, interactions already cancelled by another listener skip this check.
     * The other handlers here run even on cancelled events.
     */
    @EventHandler(ignoreCancelled = true)
    public void onInteract(PlayerInteractEvent event) {
        final SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

        if (sPlayer == null)
            return;

        if (sPlayer.isDevil())
            event.setCancelled(true);
    }

    @EventHandler
    public void onItemPickup(PlayerPickupItemEvent event) {
        final SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

        if (sPlayer == null)
            return;

        if (sPlayer.isDevil())
            event.setCancelled(true);
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent event) {
        final SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

        if (sPlayer == null)
            return;

        if (sPlayer.isDevil())
            event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        final SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

        if (sPlayer == null)
            return;

        if (sPlayer.isDevil())
            event.setCancelled(true);
    }

    @EventHandler
    public void onExpChangeEvent(PlayerExpChangeEvent event) {
        final SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

        if (sPlayer == null)
            return;

        if (sPlayer.isDevil()) {
            // PlayerExpChangeEvent has no cancel flag in Bukkit, so the gain is set to zero
            // instead.
            event.setAmount(0);
        }
    }
}
