/*
 * Shows a redstone break effect where players take damage, unless they have switched blood off
 * with the lobby toggle items read from the game items config. onToggle swaps the item in slot 4
 * and adds or removes the player's name in bloodPlayers, which onBloodEffect checks on every
 * damage event. It also writes the static toggleBlood flag. That flag is one value shared by every
 * player, so the last toggle by anyone decides what isEnabled reports.
 */
package com.tordevio.sgp.listener;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;
import com.tordevio.sgp.utils.Util;

import java.util.ArrayList;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BloodListener implements Listener{

	public static boolean toggleBlood = true;
	/**
	 * Read once when the class is initialized, so it holds whatever Core.gameItems was at that
	 * moment.
	 */
	private static FileConfiguration cfg = Core.gameItems;
	private ArrayList<String> bloodPlayers = new ArrayList<String>();
	private static ItemStack toggleBloodItemON, toggleBloodItemOFF;
	
	public static ItemStack getToggleBloodItemON(){
		return toggleBloodItemON;
	}
	
	public static ItemStack getToggleBloodItemOFF(){
		return toggleBloodItemOFF;
	}
	
	/**
	 * Must run before onToggle can match anything, since both item fields stay null until it
	 * assigns them.
	 */
	public static void toggleBloodItems(){
		
		toggleBloodItemON = Util.parseItemStack(cfg.getString("Lobby.Blood.On"));
		toggleBloodItemOFF = Util.parseItemStack(cfg.getString("Lobby.Blood.Off"));
	}
	
	/**
	 * Flips the shared flag and returns the new value; for example, true becomes false.
	 */
	public boolean toggleBlood(){
		toggleBlood = !toggleBlood;
		return toggleBlood;
	}
	
	public static void setToggle(boolean value){
		toggleBlood = value;
	}
	
	public static boolean isEnabled(){
		return toggleBlood;
	}
	
    @EventHandler
    public void onBloodEffect(EntityDamageEvent event){

        Entity player = event.getEntity();
        SGCPlayer sPlayer;

        if(player instanceof Player){
        	sPlayer = Core.gameManager.getPlayer(((Player) player).getName());
        	
        	// Names the game manager doesn't know get neither the effect nor the cancel.
        	if(sPlayer == null)
        		return;
        	
        // bloodPlayers holds the names that turned blood off: the ON item adds a name, and the OFF
        // item removes it. The effect and cancel below apply to everyone else.
        if(!bloodPlayers.contains(((Player)player).getName())){

        if(sPlayer.isPlayer()){
            player.getLocation().getWorld().playEffect(player.getLocation().add(0.0D, 1.0D, 0.0D), Effect.STEP_SOUND, Material.REDSTONE_WIRE);
        }else{
        	// Anyone not marked as a player takes no damage here, but only if their name isn't in
        	// bloodPlayers, since that check wraps this branch.
        	event.setCancelled(true);
        }

        }
    }
    }	
    
    @EventHandler
    public void onToggle(PlayerInteractEvent event){
    	Player player = event.getPlayer();
    	
    	if (event.getAction() != Action.RIGHT_CLICK_AIR) {
			if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
				return;
			}
		}
    	
    	// ItemStack equality compares type, amount and meta, so the held stack must match the
    	// configured one exactly.
    	if(player.getItemInHand().equals(toggleBloodItemON)){
    		
    		
    		player.getInventory().removeItem(toggleBloodItemON);
    		
    		player.getInventory().setItem(4, toggleBloodItemOFF);
    		player.updateInventory();
    		
    		bloodPlayers.add(player.getName());
    		
    		setToggle(false);
    		
    		player.sendMessage(MessageHandler.getString("prefix") + "§4§lBlood§8§l: §c§lOFF");
    		player.playEffect(player.getLocation(), Effect.POTION_BREAK, 373);
    		
    	}else if (player.getItemInHand().equals(toggleBloodItemOFF)){
    		
    		player.getInventory().removeItem(toggleBloodItemOFF);
    		
    		player.getInventory().setItem(4, toggleBloodItemON);
    		player.updateInventory();
    		bloodPlayers.remove(player.getName());
    		
    		setToggle(true);
    		
    		player.sendMessage(MessageHandler.getString("prefix") + "§4§lBlood§8§l: §a§lON");
    		player.playEffect(player.getLocation(), Effect.POTION_BREAK, 373);
    	}
    }
	
}
