/*
 * Stocks plain chests with random loot drawn from weighted item groups, which are loaded from
 * Core.chestTier1 into a static list shared by every instance. The right-click handler fills a
 * chest the first time a tribute opens it, records the block in the per-game set Game.openedChest
 * and counts it in the player's stats. The two fill methods restock chests across a world's loaded
 * chunks instead. Every fill goes through equipTier1Inventory, which asks getRandomListTier1 for
 * one group per stack.
 */
package com.tordevio.sgp.chest;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.player.SGCPlayer;
import com.tordevio.sgp.utils.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestManagerTier1 implements Listener {
	
	/**
	 * One list per key under ChestTier1, in the order the section yields its keys;
	 * getRandomListTier1 indexes up to 4, so at least five non-empty groups are needed.
	 */
	private static List<List<ItemStack>> tier1Items = new ArrayList<List<ItemStack>>();
	private static FileConfiguration chestConfig;
	private FileConfiguration cfg = Core.playerstats;
	private Random random = new Random();
	
	/**
	 * Rebuilds the groups from scratch, so calling it again after the config changes replaces them
	 * rather than appending.
	 */
	public static void reinitializeChestTier1Config(){
		chestConfig = Core.chestTier1;
		tier1Items.clear();
		for(String base : chestConfig.getConfigurationSection("ChestTier1.").getKeys(false)){
			List<ItemStack> tierGroup = new ArrayList<ItemStack>();
			for(String itemPath : chestConfig.getStringList("ChestTier1."+base)){
				tierGroup.add(Util.parseItemStack(itemPath));
			}
			tier1Items.add(tierGroup);
		}
	}
	
	public ChestManagerTier1(){
		reinitializeChestTier1Config();
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void ChestListenerEvent(PlayerInteractEvent e) {
		// The action test comes first, so getClickedBlock is only read when a block was actually
		// clicked.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK
				|| e.getClickedBlock().getType() != Material.CHEST) {
			return;
		}
		BlockState clicked = e.getClickedBlock().getState();
		SGCPlayer sPlayer = Core.gameManager.getPlayer(e.getPlayer().getName());
		if (sPlayer != null) {
			HashSet<Block> openedChest = Game.openedChest.get(sPlayer.getCurrentGame().getGameName());
			if(openedChest==null){
				openedChest=new HashSet<Block>();
			}
			if (openedChest.contains(e.getClickedBlock())) {
				//Chest has been opened before, do nothing.
			}else{
				//Chest is being opened for the first time.
				boolean rare = false;
				// getBlockInventory holds only this block's 27 slots, which matches the slot range
				// used by equipTier1Inventory.
				Inventory[] invs = clicked instanceof Chest ? new Inventory[]{((Chest) clicked).getBlockInventory()}
						: new Inventory[]{((DoubleChest) clicked).getInventory()};
				for (Inventory inv : invs) {
					if (sPlayer != null) {
						if(sPlayer.isPlayer()){
							inv.clear();
							equipTier1Inventory(inv, rare);
							// getInt gives 0 for a missing path, so the first chest a player opens
							// stores 1.
							cfg.set("players." + e.getPlayer().getName()+ ".chest-opened", cfg.getInt("players." + e.getPlayer().getName()+ ".chest-opened") + 1);
							Core.savePlayerStats();
						}
					}
				}
			}
			// Only a tribute's click marks the chest, so a spectator's click leaves it to be filled.
			if (sPlayer.isPlayer()) {
				openedChest.add(e.getClickedBlock());
			}
			// Put back every time so that a set created above is kept for the next click.
			Game.openedChest.put(sPlayer.getCurrentGame().getGameName(), openedChest);
		}
	}
	
	/**
	 * Clears and refills every plain chest in the loaded chunks of the player's world.
	 */
	public void fillTier1Chest(Player player, boolean rare){
		// Only chunks loaded at call time are visited; chests elsewhere keep their contents.
		for (Chunk chunk : Core.instance.getServer().getWorld(player.getWorld().getName()).getLoadedChunks()) {
			for (BlockState blockState : chunk.getTileEntities()) {
				if (blockState.getType() == Material.CHEST) {
					Inventory chestInventory = ((Chest) blockState).getInventory();
					chestInventory.clear();
					equipTier1Inventory(chestInventory, rare);
				}
			}
		}
	}
	
	/**
	 * Fills both halves of plain double chests in the loaded chunks, without clearing them first.
	 */
	public void fillTier1DoubleChest(Player player, boolean rare){
		for (Chunk chunk : Core.instance.getServer().getWorld(player.getWorld().getName()).getLoadedChunks()) {
			for (BlockState blockState : chunk.getTileEntities()) {
				// A double chest is not a block state itself: each half is a Chest whose inventory it holds.
				if (blockState instanceof Chest && ((Chest) blockState).getInventory().getHolder() instanceof DoubleChest
						&& blockState.getType() == Material.CHEST) {
					DoubleChest doubleChest = (DoubleChest) ((Chest) blockState).getInventory().getHolder();
					equipTier1Inventory(doubleChest.getRightSide().getInventory(), rare);
					equipTier1Inventory(doubleChest.getLeftSide().getInventory(), rare);
				}
			}
		}
	}
	
	/**
	 * Draws 3 to 5 stacks when rare and 3 to 8 otherwise (nextInt(3) or nextInt(6), plus 3), each
	 * a uniform pick from a weighted group. Slots are chosen independently in 0..26, so a repeated
	 * slot overwrites: drawing 4 stacks into slots 5, 12, 5 and 20 leaves three.
	 */
	private void equipTier1Inventory(Inventory inv, boolean rare) {
		int stacks = random.nextInt(rare ? 3 : 6) + 3;
		List<List<ItemStack>> groups = new ArrayList<List<ItemStack>>();
		for (int i = 0; i < stacks; i++) {
			List<ItemStack> items = getRandomListTier1(rare);
			groups.add(items);
		}
		List<ItemStack> items = new ArrayList<ItemStack>();
		for (List<ItemStack> group : groups) {
			ItemStack item = group.get(random.nextInt(group.size()));
			items.add(item);
		}
		for (ItemStack item : items) {
			inv.setItem(random.nextInt(27), item);
		}
	}

	/**
	 * Rolls 1 to 100. Normal: 1-40 group 0, 41-70 group 1, 71-85 group 2, 86-95 group 3, 96-100
	 * group 4, so a roll of 72 gives group 2. Rare skips the common groups: 1-60 group 3, 61-80
	 * group 2, 81-100 group 4.
	 */
	private List<ItemStack> getRandomListTier1(boolean rare){
		int roll = random.nextInt(100) + 1;
		if (!rare) {
			if (roll <= 40) {return tier1Items.get(0);}
			else if (roll <= 70) {return tier1Items.get(1);}
			else if (roll <= 85) {return tier1Items.get(2);}
			else if (roll <= 95) {return tier1Items.get(3);}
			else {return tier1Items.get(4);}
		} else {
			if (roll <= 60) {return tier1Items.get(3);
			} else if (roll <= 80) {return tier1Items.get(2);
			} else {return tier1Items.get(4);}
		}
	}
}
