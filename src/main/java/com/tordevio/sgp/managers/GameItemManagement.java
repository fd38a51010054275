/*
 * Holds the lobby leave item, rebuilt from the "Lobby.Leave" string in Core.gameItems each time
 * toggleLeaveItem runs; until then getLeaveItem returns null.
 */
package com.tordevio.sgp.managers;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.utils.Util;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class GameItemManagement
{
	private static FileConfiguration cfg = Core.gameItems;
	
	private static ItemStack leaveItem;
	
	public static ItemStack getLeaveItem()
	{
		return leaveItem;
	}
	
	public static void toggleLeaveItem()
	{
		leaveItem = Util.parseItemStack(cfg.getString("Lobby.Leave"));
	}
}
