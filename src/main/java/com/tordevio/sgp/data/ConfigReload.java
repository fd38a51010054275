/*
 * Static helpers that reload one configuration file each; the message and both chest-tier helpers
 * also refresh the manager that uses that file.
 */
package com.tordevio.sgp.data;

import com.tordevio.sgp.chest.ChestManagerTier1;
import com.tordevio.sgp.chest.ChestManagerTier2;
import com.tordevio.sgp.managers.MessageHandler;

public class ConfigReload {

	//This class is meant to do what its called, Reload the Configuration Files
	
	public static void reloadMessage() {
		// The load comes before the handler refresh, and the same order applies to both chest
		// tiers.
		ConfigLoad.loadMessages();
		MessageHandler.reload();
	}
	
	public static void reloadPlayerStats() {
		ConfigLoad.loadStats();
	}
	
	public static void reloadSigns() {
		ConfigLoad.loadSign();
	}
	
	public static void reloadChestTier1() {
		ConfigLoad.loadChestTier1();
		ChestManagerTier1.reinitializeChestTier1Config();
	}
	
	public static void reloadChestTier2() {
		ConfigLoad.loadChestTier2();
		ChestManagerTier2.reinitializeChestTier2Config();
	}
	
	public static void reloadInGameShop() {
		ConfigLoad.loadInGameShop();
	}
	
}
