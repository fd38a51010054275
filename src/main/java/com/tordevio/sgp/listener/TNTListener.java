/*
 * Turns right-clicking a block while holding TNT into a thrown charge that blows up 40 ticks
 * later. It also turns explosion damage into blocks flung into the air that vanish once they land.
 * Launched blocks collect in one static list shared by every explosion. Each explosion starts a
 * repeating task that removes landed blocks and stops when the list is empty. onGrenadeExplode
 * clears the block list of explosions that have no source entity.
 */
package com.tordevio.sgp.listener;

import com.tordevio.sgp.Core;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class TNTListener implements Listener {
	   private final Core plugin;  
	   private static List<FallingBlock> blocks = new ArrayList<>();
   
	    public TNTListener(Core plugin){
	    	this.plugin = plugin;
	    }
	  @EventHandler
	  public void onPlayerInteract(PlayerInteractEvent event) {
	    final Player p = event.getPlayer();
	    if ((event.getAction() == Action.RIGHT_CLICK_BLOCK) && (p.getItemInHand().getType() == Material.TNT)){
	      final TNTPrimed tnt = p.getWorld().spawn(event.getClickedBlock().getLocation(), TNTPrimed.class);
	   
	      // Thrown the way the player faces, 1 block per tick.
	      tnt.setVelocity(p.getLocation().getDirection());
	      p.getInventory().removeItem(new ItemStack(Material.TNT));
	      // 40 ticks is about 2 seconds at 20 ticks per second; the blast has power 4 and sets no
	      // fire, and the TNT entity is then removed.
	      Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {  
	        public void run() { tnt.getWorld().createExplosion(tnt.getLocation(), 4.0F, false);
	          tnt.remove();
	        }  }    
	      
	      , 40L);
	      
	      
	      // Cancelling keeps the held TNT from being placed as a block.
	      event.setCancelled(true);
	    }
	  }
	
	@EventHandler
    public void onGrenadeExplode(EntityExplodeEvent event) {
        Entity entity = event.getEntity();
        if (entity == null) {
            event.blockList().clear();
        }
    }
    
    // Launches the exploded blocks as falling blocks and clears them once they land
    @EventHandler
    public void onExplode(EntityExplodeEvent event) {
        // Cancelling stops the explosion from breaking blocks itself; the loop below throws them
        // instead.
        event.setCancelled(true);
        for (Block b : event.blockList()) {
            if (b.getType() != Material.AIR) {
                getUps(b);
            }
        }
        // Each explosion starts another task that runs every 10 ticks (half a second) until no
        // launched block is left.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (int i = 0; i < blocks.size(); i++) {
                    FallingBlock b = blocks.get(i);
                    if (b.isOnGround() || b.isDead()) {
                        b.getWorld().playEffect(b.getLocation(), Effect.STEP_SOUND, b.getMaterial());
                        b.getLocation().getBlock().setType(Material.AIR);
                        b.remove();
                        blocks.remove(b);
                    }
                }
                // Because the list is shared, a task ends only when blocks from every explosion
                // have landed.
                if (blocks.isEmpty()) cancel();
            }
        }.runTaskTimer(plugin, 10L, 10L);
    }
	
	/**
	 * Launches the block and, recursively, each non-air block stacked directly above it; a hit on
	 * dirt with two more blocks and then air above it yields three falling blocks.
	 */
	public void getUps(Block b) {
        createEffect(b);
        if (!b.getRelative(0, 1, 0).getType().equals(Material.AIR)){
        	getUps(b.getRelative(0, 1, 0));
            }
        }
    
    public static void createEffect(Block b) {
    	
        byte data = 0;
        Random r = new Random();
        int rix = r.nextBoolean() ? -1 : 1;
        int riz = r.nextBoolean() ? -1 : 1;
        FallingBlock fb = b.getWorld().spawnFallingBlock(b.getLocation(), b.getType(), data);
        
        // r.nextInt(3) / 5 is integer division and gives 0 for 0, 1 and 2, so each horizontal axis
        // gets 0 or ±0.25. r.nextInt(2) / 4.5 gives 0 or about 0.22, so upward speed is 0.6 or
        // about 0.82.
        fb.setVelocity(new Vector(r.nextBoolean() ? rix * (0.25d + (r.nextInt(3) / 5)) : 0,
                0.6d + (r.nextInt(2) / 4.5), r.nextBoolean() ?
                riz * (0.25d + (r.nextInt(3) / 5)) : 0));
        fb.setDropItem(false);
        blocks.add(fb);
    }
    
}
