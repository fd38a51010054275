/*
 * Does for trapped chests what the tier 1 manager does for plain ones, with its own static groups
 * loaded from Core.chestTier2. Its right-click handler shares the per-game set Game.openedChest
 * with that manager, which works because each handler only reacts to its own block type. Fills go
 * through equipTier2Inventory, which draws a stack count and asks getRandomListTier2 for one
 * weighted group per stack.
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

public class ChestManagerTier2 implements Listener {

	/**
	 * Filled per key under ChestTier2 in section order; the rare roll reaches index 4, so five
	 * non-empty groups are required.
	 */
	private static List<List<ItemStack>> tier2Items = new ArrayList<List<ItemStack>>();
	private static FileConfiguration chestConfig;
	private FileConfiguration cfg = Core.playerstats;
	private Random random = new Random();
	
	/**
	 * Clears before loading, so a reload replaces the groups.
	 */
	public static void reinitializeChestTier2Config(){
		chestConfig = Core.chestTier2;
		tier2Items.clear();
		for(String base : chestConfig.getConfigurationSection("ChestTier2.").getKeys(false)){
			List<ItemStack> tierGroup = new ArrayList<ItemStack>();
			for(String itemPath : chestConfig.getStringList("ChestTier2."+base)){
				tierGroup.add(Util.parseItemStack(itemPath));
			}
			tier2Items.add(tierGroup);
		}
	}
	
	public ChestManagerTier2(){
		reinitializeChestTier2Config();
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void ChestListenerEvent(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK
				|| e.getClickedBlock().getType() != Material.TRAPPED_CHEST) {
			return;
		}
		BlockState clicked = e.getClickedBlock().getState();
		SGCPlayer sPlayer = Core.gameManager.getPlayer(e.getPlayer().getName());
		if (sPlayer != null) {
			HashSet<Block> openedChest = Game.openedChest.get(sPlayer.getCurrentGame().getGameName());
			if(openedChest==null){
				// A game with no entry yet gets a fresh set here, which is stored at the end of
				// the handler.
				openedChest=new HashSet<Block>();
			}
			if (openedChest.contains(e.getClickedBlock())) {
				//Chest has been opened before, do nothing.
			}else{
				//Chest is being opened for the first time.
				boolean rare = false;
				Inventory[] invs = clicked instanceof Chest ? new Inventory[]{((Chest) clicked).getBlockInventory()}
						: new Inventory[]{((DoubleChest) clicked).getInventory()};
				for (Inventory inv : invs) {
					if (sPlayer != null) {
						// Only tributes fill the chest and raise their chest-opened count, which
						// is saved at once.
						if(sPlayer.isPlayer()){
							inv.clear();
							equipTier2Inventory(inv, rare);
							cfg.set("players." + e.getPlayer().getName()+ ".chest-opened", cfg.getInt("players." + e.getPlayer().getName()+ ".chest-opened") + 1);
							Core.savePlayerStats();
						}
					}
				}
			}
			// Only a tribute's click marks the chest, so a spectator's click leaves it to be filled.
			if (sPlayer.isPlayer()) {
				// Marking the block here, after the fill, means a second click finds it and leaves
				// the contents alone.
				openedChest.add(e.getClickedBlock());
			}
			Game.openedChest.put(sPlayer.getCurrentGame().getGameName(), openedChest);
		}
	}
	
	public void fillTier2Chest(Player player, boolean rare){
		// Looks the world up by the player's world name and visits only the chunks loaded right
		// now.
		for (Chunk chunk : Core.instance.getServer().getWorld(player.getWorld().getName()).getLoadedChunks()) {
			for (BlockState blockState : chunk.getTileEntities()) {
				if (blockState.getType() == Material.TRAPPED_CHEST) {
					Inventory chestInventory = ((Chest) blockState).getInventory();
					chestInventory.clear();
					equipTier2Inventory(chestInventory, rare);
				}
			}
		}
	}
	
	public void fillTier2DoubleChest(Player player, boolean rare){
		for (Chunk chunk : Core.instance.getServer().getWorld(player.getWorld().getName()).getLoadedChunks()) {
			for (BlockState blockState : chunk.getTileEntities()) {
				// A double chest is not a block state itself: each half is a Chest whose inventory it holds.
				if (blockState instanceof Chest && ((Chest) blockState).getInventory().getHolder() instanceof DoubleChest
						&& blockState.getType() == Material.TRAPPED_CHEST) {
					DoubleChest doubleChest = (DoubleChest) ((Chest) blockState).getInventory().getHolder();
					equipTier2Inventory(doubleChest.getRightSide().getInventory(), rare);
					equipTier2Inventory(doubleChest.getLeftSide().getInventory(), rare);
				}
			}
		}
	}
	
	/**
	 * Stack count is nextInt(3)+3 (3 to 5) when rare and nextInt(6)+3 (3 to 8) otherwise; each
	 * stack is a uniform pick from its group placed in a random slot 0..26, so a repeated slot
	 * overwrites an earlier stack.
	 */
	private void equipTier2Inventory(Inventory inv, boolean rare) {
		int stacks = random.nextInt(rare ? 3 : 6) + 3;
		List<List<ItemStack>> groups = new ArrayList<List<ItemStack>>();
		for (int i = 0; i < stacks; i++) {
			List<ItemStack> items = getRandomListTier2(rare);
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
	 * Rolls 1 to 100. Normal: 1-40 group 0, 41-70 group 1, 71-85 group 2, 86-100 group 3, so group
	 * 4 is reached only by rare rolls. Rare: 1-60 group 3, 61-80 group 2, 81-100 group 4; a roll
	 * of 65 gives group 2.
	 */
	private List<ItemStack> getRandomListTier2(boolean rare){
		int roll = random.nextInt(100) + 1;
		if (!rare) {
			if (roll <= 40) {return tier2Items.get(0);}
			else if (roll <= 70) {return tier2Items.get(1);}
			else if (roll <= 85) {return tier2Items.get(2);}
			else if (roll <= 95) {return tier2Items.get(3);}
			else {return tier2Items.get(3);}
		} else {
			if (roll <= 60) {return tier2Items.get(3);
			} else if (roll <= 80) {return tier2Items.get(2);
			} else {return tier2Items.get(4);}
		}
	}
}
