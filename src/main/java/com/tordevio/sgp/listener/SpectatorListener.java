/*
 * Stops spectators from changing a game: their interactions, pickups, drops, entity clicks, and
 * damage dealt and taken are cancelled, and their exp gain is zeroed. During the active phases a
 * spectator can right-click a player to open a view of that player's inventory, and clicks in any
 * other inventory are refused. Each handler looks the actor up by name in the game manager and
 * does nothing when no record exists. The view and the map are fields shared by every spectator,
 * so the click check compares against the most recently opened view.
 */
package com.tordevio.sgp.listener;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.GameManager;
import com.tordevio.sgp.game.GameState;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SpectatorListener implements Listener {

	/**
	 * Captured when the listener is constructed, so Core.gameManager must already be set by then.
	 */
	private GameManager gameManager = Core.gameManager;
	
    /**
     * Only used inside onInventoryCheck: an entry is put, read and removed in one call, so the map
     * is empty between events.
     */
    Map<String, ItemStack[]> inv = new HashMap<String, ItemStack[]>();
    private Inventory inventory;

    /**
     * ignoreCancelled skips events that another handler has already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onInteract(PlayerInteractEvent event) {
        SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

        if (sPlayer == null)
            return;

        if (sPlayer.isSpectator()) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.CHEST) {
        	SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

            if (sPlayer == null)
                return;
        	// Players still in the game can't open chests during warmup; spectators are already
        	// cancelled by onInteract.
        	if(sPlayer.isPlayer() && sPlayer.getCurrentGame().getGameState() == GameState.WARMUP) {
        		event.setCancelled(true);
				return;
        	}
        }
    }

    @EventHandler
    public void onInventoryCheck(PlayerInteractEntityEvent event) {
        Entity rightClicked = event.getRightClicked();
        Player player = event.getPlayer();
        SGCPlayer sPlayer = gameManager.getPlayer(player.getName());

        // Right-clicking a non-player entity does nothing here; onPlayerInteractEntity below still
        // cancels it for spectators.
        if (rightClicked instanceof Player) {
        	if (sPlayer == null)
				return;

            if (sPlayer.isSpectator()) {
                if (sPlayer.getCurrentGame().isGameInPrePVP() ||
                    sPlayer.getCurrentGame().isGameInSurvival() ||
                    sPlayer.getCurrentGame().isGameInDeathmatch() ||
                    sPlayer.getCurrentGame().isGameInDeathmatchWarmup()) {
                    // 36 slots matches the main contents of a player inventory; the title carries
                    // the target's name, which onPlayerInvClick later compares.
                    this.inventory = Bukkit.createInventory((Player) rightClicked, 36, ((Player) rightClicked).getName() + "'s Inventory");
                    inv.put(((Player) rightClicked).getName(), ((Player) rightClicked).getInventory().getContents());
                    // The view is opened first and filled with the target's contents afterwards.
                    player.openInventory(this.inventory);
                    this.inventory.setContents(inv.get(((Player) rightClicked).getName()));
                    inv.remove(((Player) rightClicked).getName());
                    player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);
                } else {
                    // Outside the active phases the spectator only gets a message with %players%
                    // replaced by the target's name.
                    player.sendMessage(MessageHandler.getString("game-cant-open-inv").replace("%players%", ((Player) rightClicked).getName()));
                }
            }
        }
    }

    @EventHandler
    public void onPlayerInvClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        SGCPlayer sPlayer = gameManager.getPlayer(player.getName());

        if (sPlayer == null)
			return;

        if (sPlayer.isSpectator()) {
            // Titles are compared ignoring case; before any view has been created, every spectator
            // click is cancelled.
            if (this.inventory == null || !e.getInventory().getName().equalsIgnoreCase(this.inventory.getName())) {
                e.setCancelled(true);
                return;
            }
            // Empty slots and items without meta fall through uncancelled.
            if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
                return;
            }
            // Only an item whose display name equals this exact string can be taken; any other
            // click is refused with a bass note.
            if (!"SampleUser Is Awesome!".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
                e.setCancelled(true);
                player.playSound(player.getLocation(), Sound.NOTE_BASS, 1, 1);
                player.sendMessage(MessageHandler.getString("game-no-steal"));
                return;
            }
        }
    }

    @EventHandler
    public void onRedemption(PlayerInteractEvent event) {
        SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

        if (sPlayer == null)
			return;

        if (sPlayer.isSpectator()) {
            // This handler doesn't cancel anything; holding coal just triggers the message.
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
                if (event.getPlayer().getItemInHand().getType() == Material.COAL) {
                    event.getPlayer().sendMessage(MessageHandler.getString("devils-inprogress"));
                }
            }
        }
    }

    @EventHandler
    public void onItemPickup(PlayerPickupItemEvent event) {
        SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

        if (sPlayer == null)
			return;

        if (sPlayer.isSpectator()) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent event) {
        SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

        if (sPlayer == null)
			return;

        if (sPlayer.isSpectator()) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

        if (sPlayer == null)
			return;

        if (sPlayer.isSpectator()) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onExpChangeEvent(PlayerExpChangeEvent event) {
        SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

        if (sPlayer == null)
			return;

        if (sPlayer.isSpectator()) {
            // A zero amount means spectators absorb orbs without gaining exp.
            event.setAmount(0);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        Player damager = null;
        // The attacker is either the damaging player or the player who shot the projectile; mobs,
        // dispensers and other sources return early.
        if (event.getDamager() instanceof Player) {
            damager = (Player) event.getDamager();
        } else if (event.getDamager() instanceof Projectile) {
            Projectile pro = (Projectile) event.getDamager();
            if (pro.getShooter() instanceof Player) {
                damager = (Player) pro.getShooter();
            }
        }

        if (damager == null)
            return;

        SGCPlayer sPlayer = gameManager.getPlayer(damager.getName());

        if (sPlayer == null)
			return;

        if (damager != null && sPlayer.isSpectator()) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {

        // Spectators are immune to every damage cause, not only entity attacks.
        if (event.getEntity() instanceof Player) {
            Player p = (Player) event.getEntity();
            SGCPlayer sPlayer = gameManager.getPlayer(p.getName());

            if (sPlayer == null)
    			return;

            if (sPlayer.isSpectator()) {
                event.setCancelled(true);
            }
        }
    }

}
