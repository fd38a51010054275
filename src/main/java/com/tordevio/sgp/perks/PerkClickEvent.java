/*
 * Runs the lobby perk menu. Right-clicking with the configured perk item opens a nine-slot menu
 * holding the Oath Man chestplate. Clicking that chestplate records the player's name in
 * oathManPlayers, sets the static toggle and closes the menu, while other clicks inside the menu
 * are cancelled. togglePerkItem must run before the perk item can open the menu.
 */
package com.tordevio.sgp.perks;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.utils.Util;

import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PerkClickEvent implements Listener{
	/**
	 * Read once at class load, so Core.gameItems must already be set when this class is first
	 * used.
	 */
	private static FileConfiguration cfg = Core.gameItems;
	public static boolean toggleOathMan = true;
	/** The names that selected the Oath Man perk. */
	public static HashSet<String> oathManPlayers = new HashSet<String>();
	
	public static enum Items{
		OathMan;
	}
	private static ItemStack perkItem;
	
	public static ItemStack getPerkItem(){
		return perkItem;
	}
	
	public static void setOathMan(boolean toggle){
		toggleOathMan = toggle;
	}
	
	public static void togglePerkItem(){
		perkItem = Util.parseItemStack(cfg.getString("Lobby.Perk"));
	}
	
	public ItemStack getOathManStar(Items item){
		ItemStack is = null;
		ItemMeta im = null;
		switch (item) {
		case OathMan:
			is = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
			im = is.getItemMeta();
			im.setDisplayName("§1§lOath Man Armor");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7All of your leather armor");
			lore.add("§7that you collect will turn blue!");
			im.setLore(lore);
			is.setItemMeta(im);
		}
		return is;
	}
	
	/**
	 * Field initializers run before the constructor body, so the menu exists when slot 4, the
	 * middle of slots 0 to 8, is filled.
	 */
	private Inventory perkInv = Core.instance.getServer().createInventory(null, 9, "§2§lSELECT YOUR PERK");
	public PerkClickEvent(){
		perkInv.setItem(4, getOathManStar(Items.OathMan));
	}
	
	@EventHandler
	public void onPerkClicks(InventoryClickEvent event){
		Player player = (Player)event.getWhoClicked();
		// The menu is recognised only by a case-insensitive title match, so any inventory with
		// that title is handled here.
		if(!event.getInventory().getName().equalsIgnoreCase(perkInv.getTitle())){
			return;
		}
		if(event.getCurrentItem() == null){
			return; //prevent NullpointerE: a click outside the window
		}
		if(event.getCurrentItem().getItemMeta() == null){
			event.setCancelled(true);
			return;
		}
		// Clicks on any other item in the menu are cancelled, so nothing can be taken out of it.
		if(!"§1§lOath Man Armor".equals(event.getCurrentItem().getItemMeta().getDisplayName())){
			event.setCancelled(true);
			return;
		}
		
			if(event.getCurrentItem().getItemMeta().getDisplayName().contains("§1§lOath Man Armor")){
				event.setCancelled(true);
				setOathMan(true);
				// A set, so picking the perk again leaves one entry per name.
				oathManPlayers.add(player.getName());
			player.sendMessage(MessageHandler.getString("prefix") + "You have selected the §6§lOath Man Perk§3!");
			player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
			player.closeInventory();
			}
	}
	
	@EventHandler
	public void onOathManStarClick(PlayerInteractEvent event){
		Player player = event.getPlayer();
		if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK){
			// Bukkit's ItemStack.equals compares the whole stack, amount included, and is false
			// while perkItem is still null.
			if(player.getItemInHand().equals(getPerkItem())){
			player.openInventory(perkInv);
			}
		}
	}
}
