package com.tordevio.sgp.runnables;

import com.tordevio.sgp.perks.PerkClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Repeating task for the oath man perk. Each run scans every online player.
 */
public class OathManRunnable extends BukkitRunnable{
	public void run() {
		for(Player player : Bukkit.getOnlinePlayers()) {
			if(player.hasPermission("sg.perk.oathman")) {
				// toggleOathMan is one static flag, so it switches the perk for every permitted
				// player at once; each of them has it once selected in the perk menu.
				if(PerkClickEvent.toggleOathMan && PerkClickEvent.oathManPlayers.contains(player.getName())) {
					ItemStack lH = new ItemStack(Material.LEATHER_HELMET);
					ItemStack lC = new ItemStack(Material.LEATHER_CHESTPLATE);
					ItemStack lL = new ItemStack(Material.LEATHER_LEGGINGS);
					ItemStack lB = new ItemStack(Material.LEATHER_BOOTS);
					// contains compares against a fresh, undyed single piece, so only an exact
					// match of that plain stack counts; the dyed piece takes its slot.
					if(player.getInventory().contains(lH)) {
						int slot = player.getInventory().first(lH);
						LeatherArmorMeta lam = (LeatherArmorMeta) lH.getItemMeta();
						lam.setColor(Color.BLUE);
						lH.setItemMeta(lam);
						player.getInventory().setItem(slot, lH);
					}
					if(player.getInventory().contains(lC)) {
						int slot = player.getInventory().first(lC);
						LeatherArmorMeta lam = (LeatherArmorMeta) lC.getItemMeta();
						lam.setColor(Color.BLUE);
						lC.setItemMeta(lam);
						player.getInventory().setItem(slot, lC);
					}
					if(player.getInventory().contains(lL)) {
						int slot = player.getInventory().first(lL);
						LeatherArmorMeta lam = (LeatherArmorMeta) lL.getItemMeta();
						lam.setColor(Color.BLUE);
						lL.setItemMeta(lam);
						player.getInventory().setItem(slot, lL);
					}
					if(player.getInventory().contains(lB)) {
						int slot = player.getInventory().first(lB);
						LeatherArmorMeta lam = (LeatherArmorMeta) lB.getItemMeta();
						lam.setColor(Color.BLUE);
						lB.setItemMeta(lam);
						player.getInventory().setItem(slot, lB);
					}
				}
			}
		}
	}
}
