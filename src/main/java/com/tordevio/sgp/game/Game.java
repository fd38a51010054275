/*
 * Runs one survival-games arena as a chain of phases. Each goTo method sets the GameState and the
 * boss bar, then schedules on the shared Scheduler a delayed Start task and a repeating countdown
 * timer that both end at the same moment. Three name-keyed maps track the arena:
 * completePlayerList holds everyone who joined, playerList the living tributes and spectatorList
 * the rest. Joins, deaths and quits move names between these maps and then call checkForWinner.
 * Block states and dropped items recorded during a round are undone by resetArea when the round
 * ends or is abandoned.
 */
package com.tordevio.sgp.game;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.chest.ChestManagerTier1;
import com.tordevio.sgp.chest.ChestManagerTier2;
import com.tordevio.sgp.data.BlockVector;
import com.tordevio.sgp.data.Scheduler;
import com.tordevio.sgp.listener.BloodListener;
import com.tordevio.sgp.perks.PerkClickEvent;
import com.tordevio.sgp.managers.GameItemManagement;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;
import com.tordevio.sgp.player.SGCPlayerSpawns;
import com.tordevio.sgp.threads.ReturnToLobbyThread;
import com.tordevio.sgp.threads.StartDeathmatchThread;
import com.tordevio.sgp.threads.StartChestRestockThread;
import com.tordevio.sgp.threads.StartDeathmatchWarmupThread;
import com.tordevio.sgp.threads.StartEndThread;
import com.tordevio.sgp.threads.StartGameThread;
import com.tordevio.sgp.threads.StartPVPThread;
import com.tordevio.sgp.threads.StartStartingThread;
import com.tordevio.sgp.threads.TimerChestRestock;
import com.tordevio.sgp.threads.TimerDeathmatchStart;
import com.tordevio.sgp.threads.TimerDeathmatchWarmup;
import com.tordevio.sgp.threads.TimerGameEndStart;
import com.tordevio.sgp.threads.TimerGameStart;
import com.tordevio.sgp.threads.TimerGoToGame;
import com.tordevio.sgp.threads.TimerPVPStart;
import com.tordevio.sgp.threads.TimerReturnToLobby;
import com.tordevio.sgp.utils.Chat;
import com.tordevio.sgp.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

import me.confuser.barapi.BarAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Game {

	public static final String LIMITER = "----------------------------------";

	private String gameName;
	/**
	 * Every joined name, tribute or spectator. Broadcasts, phase loops, isGameFull and the start
	 * checks all read it, and a name leaves it only through quitGame or cleanUp.
	 */
	private HashMap<String, SGCPlayer> completePlayerList;
	/**
	 * Living tributes only. goToPreGame fills it, and onPlayerDeath and quitGame shrink it. Its
	 * size decides the outcome in checkForWinner.
	 */
	private HashMap<String, SGCPlayer> playerList;
	/**
	 * Joined names that are not tributes: every joiner at first, and each dead tribute after
	 * onPlayerDeath.
	 */
	private HashMap<String, SGCPlayer> spectatorList;
	private GameState gameState = GameState.LOBBY;
	private GameSettings settings;
	private Scheduler scheduler;
	
	
	/**
	 * Assigned from Core.playerstats only when a winner is found, then used to raise that winner's
	 * counters.
	 */
	private FileConfiguration cfg;
	
	/**
	 * Read from Core when this Game is constructed, so a later reassignment of Core's field is not
	 * seen by this instance.
	 */
	private ChestManagerTier1 cmT1 = Core.chestManagerTier1;
	private ChestManagerTier2 cmT2 = Core.chestManagerTier2;
	
	public static HashMap<String, HashSet<Block>> openedChest = new HashMap<String, HashSet<Block>>();
	
	/**
	 * Items passed to addItemUpdate; resetArea removes them from the world and empties the list.
	 */
	private ArrayList<Item> droppedItems = new ArrayList<Item>();
	/**
	 * Block states passed to addBlockUpdate. Because an equal vector is never added twice, the
	 * first state recorded for it is the one resetArea restores.
	 */
	private HashSet<BlockVector> changedBlocks = new HashSet<BlockVector>();

	/**
	 * Starts in LOBBY with three empty maps; GameSettings is built from the same name.
	 */
	public Game(String gameName) {
		this.gameName = gameName;

		scheduler = new Scheduler();
		settings = new GameSettings(gameName);

		completePlayerList = new HashMap<String, SGCPlayer>();
		playerList = new HashMap<String, SGCPlayer>();
		spectatorList = new HashMap<String, SGCPlayer>();

	}

	/**
	 * Brings the arena back to idle. Tributes go to the hub spawn and spectators to the lobby
	 * spawn, world changes are undone, and every tribute then quits through the game manager.
	 * Spectators stay and get their lobby items back.
	 */
	public void goToLobby() {
		gameState = GameState.LOBBY;

		// Cancelled first so a countdown scheduled by an earlier phase cannot move the game on
		// once it is back in LOBBY.
		scheduler.cancelTasks();
		settings.reset();

		teleportPlayersToHubSpawn();
		teleportSpectatorsToLobbySpawn();

		showAllPlayers();
		resetPlayers();
		resetArea();

		// Walks a copy so playerList can change during the quits without breaking the loop.
		for (SGCPlayer p : new ArrayList<SGCPlayer>(playerList.values())) {
			Core.gameManager.playerQuitGame(p.getPlayerName());
		}

		for (SGCPlayer p : spectatorList.values()) {
			// Slot 4 gets the blood toggle item again, slots 0 and 8 the perk and leave items.
			// BloodListener.setToggle is static, so it is not tied to one player.
			p.getPlayer().getInventory().setItem(4, BloodListener.getToggleBloodItemON());
			p.getPlayer().getInventory().setItem(0, PerkClickEvent.getPerkItem());
			p.getPlayer().getInventory().setItem(8, GameItemManagement.getLeaveItem());
			p.getPlayer().updateInventory();
			BloodListener.setToggle(true);
		}
	}

	/**
	 * Reached from checkForStart once the joined count equals the minimum.
	 */
	public void goToStarting() {
		gameState = GameState.STARTING;
		
		BarAPI.setMessage(MessageHandler.getString("bossbar-starting"));

		scheduler.scheduleDelayedTask(new StartStartingThread(this), settings.getStartingTime() * 1000L);
		// The timer's target is now plus the starting time in milliseconds. For example, 30
		// seconds puts the target 30000 ms ahead, with the timer first run after 1000 ms and then
		// every 1001 ms. The same pattern recurs in every later phase.
		scheduler.scheduleDelayedRepeatingTask(new TimerGoToGame(this, System.currentTimeMillis() + (settings.getStartingTime() * 1000L)), 1000L, 1001L);

		broadcastInfo(MessageHandler.getString("game-reqmet-timer").replace("%timer%", Chat.secondsToMinutes(settings.getStartingTime())));
	}
	
	/**
	 * Turns every joined entry into a tribute, freezes it, and deals pedestal spawns through
	 * teleportAllToGameSpawn. It also fixes time and weather in the spectator spawn's world.
	 */
	public void goToPreGame() {
		gameState = GameState.WARMUP;
		
		BarAPI.setMessage(MessageHandler.getString("bossbar-pregame"));

		for (SGCPlayer p : completePlayerList.values()) {
			// teleportAllToGameSpawn runs after this loop, so the state set here decides who is
			// placed on a pedestal.
			p.makePlayer();
			p.resetPlayer();
			p.setReady(false);

			playerList.put(p.getPlayerName(), p);
			spectatorList.remove(p.getPlayerName());
			// Walk speed 0 keeps tributes on their pedestals until goToPrePVP sets it back to 0.2.
			p.getPlayer().setWalkSpeed(0F);
			p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
		}

		teleportAllToGameSpawn();

		scheduler.scheduleDelayedTask(new StartGameThread(this), settings.getPreGameTime() * 1000L);
		scheduler.scheduleDelayedRepeatingTask(new TimerGameStart(this, System.currentTimeMillis() + (settings.getPreGameTime() * 1000L)), 1000L, 1001L);

		settings.getSpectatorSpawn().getLocation().getWorld().setTime(2000);
		settings.getSpectatorSpawn().getLocation().getWorld().setThundering(false);
		settings.getSpectatorSpawn().getLocation().getWorld().setStorm(false);

		broadcastInfo(MessageHandler.getString("game-pregame-timer").replace("%timer%", Chat.secondsToMinutes(settings.getPreGameTime())));
	}

	public void goToPrePVP() {
		gameState = GameState.GPERIOD;
		
		BarAPI.setMessage(MessageHandler.getString("bossbar-gperiod"));

		// Undoes the pedestal freeze and fills the chests; both steps run once per joined entry,
		// spectators included.
		for (SGCPlayer p : completePlayerList.values()) {

			p.getPlayer().removePotionEffect(PotionEffectType.JUMP);
			p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.EXPLODE, 1, 1);
			p.getPlayer().setWalkSpeed(0.2F);
			
			// Always false here, so both chest tiers are filled without the rare option.
			boolean rare = false;
			
			cmT1.fillTier1Chest(p.getPlayer(), rare);
			cmT2.fillTier2Chest(p.getPlayer(), rare);
			
			cmT1.fillTier1DoubleChest(p.getPlayer(), rare);
			cmT2.fillTier2DoubleChest(p.getPlayer(), rare);
			// Struck once per loop pass at the same spot, so five joined entries give five
			// strikes.
			p.getPlayer().getWorld().strikeLightningEffect(settings.getSpectatorSpawn().getLocation());
		}

		scheduler.scheduleDelayedTask(new StartPVPThread(this), settings.getPrePVPTime() * 1000L);
		scheduler.scheduleDelayedRepeatingTask(new TimerPVPStart(this, System.currentTimeMillis() + (settings.getPrePVPTime() * 1000L)), 1000L, 1001L);

		broadcastInfo(MessageHandler.getString("game-graceperiod-timer").replace("%timer%", Chat.secondsToMinutes(settings.getPrePVPTime())));
	}

	/**
	 * Starts two independent countdowns, deathmatch and chest restock, on the same scheduler.
	 * Whichever setting is shorter fires first.
	 */
	public void goToIngame() {
		gameState = GameState.INGAME;
		
		BarAPI.setMessage(MessageHandler.getString("bossbar-ingame"));

		scheduler.scheduleDelayedTask(new StartDeathmatchThread(this), settings.getPreDeathmatchTime() * 1000L);
		scheduler.scheduleDelayedRepeatingTask(new TimerDeathmatchStart(this, System.currentTimeMillis() + (settings.getPreDeathmatchTime() * 1000L)), 1000L, 1001L);
		scheduler.scheduleDelayedTask(new StartChestRestockThread(this), settings.getChestRestockTime() * 1000L);
		scheduler.scheduleDelayedRepeatingTask(new TimerChestRestock(this, System.currentTimeMillis() + (settings.getChestRestockTime() * 1000L)), 1000L, 1001L);

		broadcastInfo(MessageHandler.getString("game-chestfill-timer")
				.replace("%timer%", Chat.secondsToMinutes(settings.getChestRestockTime())));

		broadcastInfo(MessageHandler.getString("game-deathmatch-timer")
				.replace("%timer%", Chat.secondsToMinutes(settings.getPreDeathmatchTime())));
	}

	/**
	 * Freezes everyone again and moves the remaining tributes onto deathmatch spawns. The
	 * blindness and jump effects given there last until goToDeathmatch removes them.
	 */
	public void goToDeathmatchWarmup() {
		gameState = GameState.DMWARMUP;
		
		BarAPI.setMessage(MessageHandler.getString("bossbar-dmatchwarmup"));

		for (SGCPlayer p : completePlayerList.values()) {
			p.getPlayer().setWalkSpeed(0F);
			p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
		}

		teleportRemainToDeathmatch();

		scheduler.scheduleDelayedTask(new StartDeathmatchWarmupThread(this), settings.getDeathmatchWarmupTime() * 1000L);
		scheduler.scheduleDelayedRepeatingTask(
				new TimerDeathmatchWarmup(this, System.currentTimeMillis() + (settings.getDeathmatchWarmupTime() * 1000L)), 1000L, 1001L);

		broadcastInfo(MessageHandler.getString("game-deathmatchwarmup-timer")
				.replace("%timer%", Chat.secondsToMinutes(settings.getDeathmatchWarmupTime())));
	}

	/**
	 * Refills the chests, then lifts the blindness, the jump effect and the freeze from the
	 * deathmatch warmup, once per joined entry.
	 */
	public void goToDeathmatch() {
		gameState = GameState.DEATHMATCH;
		
		BarAPI.setMessage(MessageHandler.getString("bossbar-deathmatch"));

		
		for (SGCPlayer p : completePlayerList.values()) {			
			boolean rare = false;
			
			cmT1.fillTier1Chest(p.getPlayer(), rare);
			cmT2.fillTier2Chest(p.getPlayer(), rare);
			
			cmT1.fillTier1DoubleChest(p.getPlayer(), rare);
			cmT2.fillTier2DoubleChest(p.getPlayer(), rare);
			
			p.getPlayer().removePotionEffect(PotionEffectType.JUMP);
			p.getPlayer().removePotionEffect(PotionEffectType.BLINDNESS);
			p.getPlayer().setWalkSpeed(0.2F);
		}

		scheduler.scheduleDelayedTask(new StartEndThread(this), settings.getEndTime() * 1000L);
		scheduler.scheduleDelayedRepeatingTask(new TimerGameEndStart(this, System.currentTimeMillis() + (settings.getEndTime() * 1000L)), 1000L, 1001L);

		broadcastInfo(MessageHandler.getString("game-end-timer")
				.replace("%timer%", Chat.secondsToMinutes(settings.getEndTime())));
	}

	/**
	 * getWinner supplies the first name left in playerList, or UNKNOWN when none is left.
	 */
	public void goToEnd() {
		gameState = GameState.ENDED;
		
		BarAPI.setMessage(MessageHandler.getString("bossbar-endgame").replace("%player%", getWinner()));

		resetArea();
		
		for(SGCPlayer p : completePlayerList.values()) {
			// Runs once per joined entry, so a world shared by all of them is scanned again for
			// each entry.
			clearDrops(p.getPlayer().getWorld());
		}
		
		
		scheduler.scheduleDelayedTask(new ReturnToLobbyThread(this), (settings.getAfterMatchTime() * 1000));
		scheduler.scheduleDelayedRepeatingTask(new TimerReturnToLobby(this, System.currentTimeMillis() + (settings.getAfterMatchTime() * 1000)),
				1000 , 1001);

		broadcastInfo(MessageHandler.getString("game-lobby-timer")
				.replace("%timer%", Chat.secondsToMinutes(settings.getAfterMatchTime())));
	}

	/**
	 * LOBBY is set before the quits, which walk copies of both maps. cleanUp then empties the
	 * maps, cancels the remaining tasks and undoes world changes.
	 */
	public void stopGame() {
		broadcast(MessageHandler.getString("game-stop-admin"));
		// Back in LOBBY before the quits, so no quit ends the round or crowns a winner.
		gameState = GameState.LOBBY;

		for (SGCPlayer p : new ArrayList<SGCPlayer>(playerList.values())) {
			Core.gameManager.playerQuitGame(p.getPlayerName());
			p.broadcast(MessageHandler.getString("game-left"));
		}
		for (SGCPlayer p : new ArrayList<SGCPlayer>(spectatorList.values())) {
			Core.gameManager.playerQuitGame(p.getPlayerName());
			p.broadcast(MessageHandler.getString("game-left"));
		}

		cleanUp();
	}
	
	/**
	 * Removes every Item entity in the given world, not only the drops recorded through
	 * addItemUpdate.
	 */
	public void clearDrops(World world){
	    for(Entity ent : world.getEntities()){
	        if(!(ent instanceof Item)) continue;
	        ent.remove();
	    }
	}
	

	/**
	 * Follows the same sequence as stopGame; only the announcement key differs.
	 */
	public void closeGame() {
		broadcast(MessageHandler.getString("game-closed-admin"));
		gameState = GameState.LOBBY;

		for (SGCPlayer p : new ArrayList<SGCPlayer>(playerList.values())) {
			Core.gameManager.playerQuitGame(p.getPlayerName());
			p.broadcast(MessageHandler.getString("game-left"));
		}
		for (SGCPlayer p : new ArrayList<SGCPlayer>(spectatorList.values())) {
			Core.gameManager.playerQuitGame(p.getPlayerName());
			p.broadcast(MessageHandler.getString("game-left"));
		}

		cleanUp();
	}

	/**
	 * Unlike goToLobby, this teleports nobody itself. It empties all three maps before cancelling
	 * tasks and restoring the area.
	 */
	private void cleanUp() {
		completePlayerList.clear();
		playerList.clear();
		spectatorList.clear();

		scheduler.cancelTasks();
		settings.reset();
		resetArea();
	}

	public void addItemUpdate(Item item) {
		droppedItems.add(item);
	}

	/**
	 * Keeps only the first state given for each vector. A later call for an equal vector returns
	 * early, so the earliest state is the one restored.
	 */
	public void addBlockUpdate(BlockState state) {
		BlockVector vector = new BlockVector(state);
		if (changedBlocks.contains(vector)) {
			return;
		} else {
			changedBlocks.add(vector);
		}
	}

	/**
	 * Undoes a round in three passes. Recorded items are removed, each recorded block gets its
	 * saved type id and data with physics off, and a final pass turns any block that is now cake
	 * into air. Both records are cleared afterwards so the next round starts empty.
	 */
	private void resetArea() {
		for (Item item : droppedItems) {
			// Loads the item's chunk first so its entity can be checked and removed even when
			// nobody is nearby.
			item.getWorld().loadChunk(item.getLocation().getChunk());

			if (item == null || item.isDead() || !item.isValid()) {
				continue;
			}

			item.remove();
		}

		for (BlockVector block : changedBlocks) {
			block.getLocation().getWorld().getBlockAt(block.getLocation()).setTypeIdAndData(block.getTypeID(), block.getSubData(), false);
		}

		// Runs only after every block has been restored, so a location whose saved state was cake
		// ends up as air.
		for (BlockVector block : changedBlocks) {
			if (block.getLocation().getWorld().getBlockAt(block.getLocation()).getType() == Material.CAKE) {
				block.getLocation().getWorld().getBlockAt(block.getLocation()).setType(Material.AIR);
			}
		}

		droppedItems.clear();
		changedBlocks.clear();
	}

	private void resetPlayers() {
		for (SGCPlayer p : completePlayerList.values()) {
			
			p.resetPlayer();
		}
	}
	
	private void showAllPlayers() {
		for (SGCPlayer p : completePlayerList.values()) {
			p.show();
		}
	}

	/**
	 * Moves the dead tribute to spectators before counting, so the message uses the new size. For
	 * example, three tributes and one death announce 2. When the last tribute dies the size is 0,
	 * so no message or firework is sent and checkForWinner settles the round.
	 */
	public void onPlayerDeath(SGCPlayer p) {
		playerList.remove(p.getPlayerName());
		spectatorList.put(p.getPlayerName(), p);

		if (playerList.size() >= 1) {
			broadcast(MessageHandler.getString("game-tributes-remain").replace("%tributes%", Integer.valueOf(playerList.size()).toString()));
			if (p.getPlayer().getKiller() != null) {
				broadcast(MessageHandler.getString("game-broadcast-death").replace("%player%", p.getPlayer().getName())
						.replace("%killer%", p.getPlayer().getKiller().getName()));
			}
			Util.shootRandomFirework(p.getPlayer().getLocation(), 1);
		}
		
		checkForWinner();
	}

	/**
	 * Ends the round when exactly one tribute remains outside LOBBY, STARTING and ENDED, or when
	 * the counted group is empty outside LOBBY and ENDED. Any other state leaves the game running.
	 */
	public void checkForWinner() {
		if (playerList.size() == 1 && !isGameInLobby() && !isGameInStarting() && !isGameInEnd()) {
			
			cfg = Core.playerstats;
			
			broadcastInfo(MessageHandler.getString("game-winner1"));
			broadcastInfo(MessageHandler.getString("game-winner2"));
			broadcastInfo(MessageHandler.getString("game-winner3"));
			broadcastInfo(MessageHandler.getString("game-winner4"));
			broadcastInfo(MessageHandler.getString("game-winner5"));
			broadcastInfo(MessageHandler.getString("game-winner6"));
			broadcastInfo(MessageHandler.getString("game-winner7"));
			// The branch requires playerList to have size 1, so this loop names a single winner.
			for(SGCPlayer p : playerList.values()) {
				broadcastInfo(MessageHandler.getString("game-winner8").replace("%player%", p.getPlayerName()));
			}
			broadcastInfo(MessageHandler.getString("game-winner9"));
			broadcastInfo(MessageHandler.getString("game-winner10"));
			broadcastInfo(MessageHandler.getString("game-winner11"));
			broadcastInfo(MessageHandler.getString("game-winner12"));
			// goToEnd sets ENDED but leaves playerList intact, so the loop below still finds the
			// winner. ENDED also makes any later call skip both branches.
			goToEnd();
			
			for(SGCPlayer p : playerList.values()) {
				// getInt returns 0 for a missing path, so a player's first win stores 1. The stats
				// are saved on each pass.
				cfg.set("players." + p.getPlayer().getName() + ".wins", cfg.getInt("players." + p.getPlayer().getName() + ".wins") + 1);
				cfg.set("players." + p.getPlayer().getName() + ".games-played", cfg.getInt("players." + p.getPlayer().getName() + ".games-played") + 1);
				p.getPlayer().sendMessage(MessageHandler.getString("player-stats-gamesplayed"));
				p.getPlayer().sendMessage(MessageHandler.getString("player-stats-wins"));
				Core.savePlayerStats();
			}

		} else if ((isGameInStarting() ? completePlayerList : playerList).size() < 1 && !isGameInLobby() && !isGameInEnd()) {
			// No tribute is made before the pedestals, so while STARTING everyone joined counts.
			for (int i = 1; i <= 12; i++) {
				broadcast(MessageHandler.getString("game-no-winner" + i));
			}
			goToEnd();
		} 
		
	
	}

	/*
	 * Player management
	 */

	public boolean joinGame(String playerName) {
		// Refuses a name that is already joined. Every new entry starts in both completePlayerList
		// and spectatorList and becomes a tribute only in goToPreGame.
		if (completePlayerList.containsKey(playerName))
			return false;
		
		SGCPlayer p = new SGCPlayer(playerName, this);
		playerList.remove(p);
		completePlayerList.remove(p);
		spectatorList.remove(p);

		completePlayerList.put(playerName, p);
		spectatorList.put(playerName, p);

		// Before a round, joiners go to the lobby spawn with the lobby items and may trigger the
		// start. During a round they are sent to the spectator spawn hidden.
		if (isGameInLobby() || isGameInStarting()) {
			if (settings.getLobbySpawn() != null) {
				p.teleport(settings.getLobbySpawn());
				// %players% counts the joiner too, so the second joiner sees 2.
				BarAPI.setMessage(p.getPlayer(), MessageHandler.getString("bossbar-join").replace("%reqplayers%", Integer.valueOf(settings.getMinimumPlayers()).toString()).replace("%players%", Integer.valueOf(completePlayerList.size()).toString()));
			}
			p.show();
			broadcast(MessageHandler.getString("game-player-joined").replace("%player%", playerName)
					.replace("%min%", Integer.valueOf(completePlayerList.size()).toString())
					.replace("%max%", Integer.valueOf(getMaximumPlayers()).toString()));
			
			p.getPlayer().getInventory().setItem(4, BloodListener.getToggleBloodItemON());
			p.getPlayer().getInventory().setItem(0, PerkClickEvent.getPerkItem());
			p.getPlayer().getInventory().setItem(8, GameItemManagement.getLeaveItem());
			p.getPlayer().updateInventory();
			BloodListener.setToggle(true);

			checkForStart();
		} else {
			if (settings.getSpectatorSpawn() != null) {
				p.teleport(settings.getSpectatorSpawn());
			}
			p.hide();

			broadcast(MessageHandler.getString("game-player-joined").replace("%player%", playerName)
					.replace("%min%", Integer.valueOf(completePlayerList.size()).toString())
					.replace("%max%", Integer.valueOf(getMaximumPlayers()).toString()));
		}
		return true;
	}

	/**
	 * Refuses unknown names. The leaver is teleported and reset, then removed from all three maps.
	 * Broadcasts walk completePlayerList, so the leave message does not reach the leaver.
	 */
	public boolean quitGame(String playerName) {
		if (!completePlayerList.containsKey(playerName))
			return false;

		SGCPlayer p = completePlayerList.get(playerName);
		p.teleport(settings.getHubSpawn());
		p.resetPlayer();
		p.show();

		completePlayerList.remove(playerName);
		playerList.remove(playerName);
		spectatorList.remove(playerName);

		if (p.isPlayer()) {
			broadcast(MessageHandler.getString("game-player-left").replace("%player%", playerName));
			p.getPlayer().removePotionEffect(PotionEffectType.JUMP);
			
			BarAPI.removeBar(p.getPlayer());
			
			// Acts only in WARMUP. If it returns the game to LOBBY, the checkForWinner call below
			// finds LOBBY and names no winner.
			checkForCanceledStart();

		} else if (p.isSpectator()) {
			broadcast(MessageHandler.getString("game-player-left").replace("%player%", playerName));
			
			BarAPI.removeBar(p.getPlayer());
		}

		// Called for tributes and spectators alike, so a tribute quitting can leave one survivor
		// and end the round.
		checkForWinner();
		return true;
	}
	private void teleportPlayersToHubSpawn() {
		for (SGCPlayer p : playerList.values()) {
			p.teleport(settings.getHubSpawn());
		}
	}

	private void teleportSpectatorsToLobbySpawn() {
		for (SGCPlayer p : spectatorList.values()) {
			p.teleport(settings.getLobbySpawn());
		}
	}

	/**
	 * Deals spawns without repeats. Each tribute takes a random spawn from a pool, which is then
	 * removed. When the pool runs dry it is refilled, so tributes beyond the spawn count share
	 * spots. Spectators go to the spectator spawn and take none.
	 */
	private void teleportAllToGameSpawn() {
		ArrayList<SGCPlayerSpawns> unusedSpawns = new ArrayList<SGCPlayerSpawns>();
		for (SGCPlayerSpawns spawns : settings.getPlayerSpawns()) {
			unusedSpawns.add(spawns);
		}

		Random r = new Random();
		for (SGCPlayer p : completePlayerList.values()) {
			if (unusedSpawns.size() == 0) {
				for (SGCPlayerSpawns spawns : settings.getPlayerSpawns()) {
					unusedSpawns.add(spawns);
				}
			}

			if (p.isPlayer()) {
				// Picks floor(nextDouble * size); for example, 0.6 with five spawns left gives
				// index 3.
				int index = (int) (r.nextDouble() * unusedSpawns.size());
				p.teleport(unusedSpawns.get(index));
				unusedSpawns.remove(index);

				// Lasts indefinitely; goToPrePVP and goToDeathmatch remove the JUMP effect by
				// type.
				p.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, -50));
			} else {
				p.teleport(settings.getSpectatorSpawn());
			}
		}

	}

	/**
	 * Deals player spawns the same way as teleportAllToGameSpawn, but only to entries for which
	 * isSpectator is true, and plays a sound to each of them.
	 */
	public void teleportDevilToPedestal() {
		ArrayList<SGCPlayerSpawns> unusedSpawns = new ArrayList<SGCPlayerSpawns>();
		for (SGCPlayerSpawns spawns : settings.getPlayerSpawns()) {
			unusedSpawns.add(spawns);
		}

		Random r = new Random();
		for (SGCPlayer p : completePlayerList.values()) {
			if (unusedSpawns.size() == 0) {
				for (SGCPlayerSpawns spawns : settings.getPlayerSpawns()) {
					unusedSpawns.add(spawns);
				}
			}

			if (p.isSpectator()) {
				int index = (int) (r.nextDouble() * unusedSpawns.size());
				p.teleport(unusedSpawns.get(index));
				unusedSpawns.remove(index);

				p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.WITHER_SPAWN, 1, 1);
			}
		}

	}

	/**
	 * Deals from the deathmatch spawns rather than the player spawns; otherwise this follows the
	 * same pool and refill rule as teleportAllToGameSpawn.
	 */
	private void teleportRemainToDeathmatch() {
		ArrayList<SGCPlayerSpawns> unusedSpawns = new ArrayList<SGCPlayerSpawns>();
		for (SGCPlayerSpawns spawns : settings.getDeathmatchSpawns()) {
			unusedSpawns.add(spawns);
		}

		Random r = new Random();
		for (SGCPlayer p : completePlayerList.values()) {
			if (unusedSpawns.size() == 0) {
				for (SGCPlayerSpawns spawns : settings.getDeathmatchSpawns()) {
					unusedSpawns.add(spawns);
				}
			}

			if (p.isPlayer()) {
				int index = (int) (r.nextDouble() * unusedSpawns.size());
				p.teleport(unusedSpawns.get(index));
				unusedSpawns.remove(index);

				p.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, -50));
				p.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 50));
			} else {
				p.teleport(settings.getSpectatorSpawn());
			}
		}

	}

	/*
	 * Broadcasts
	 */

	public void broadcast(ChatColor color, String message) {
		// The colour's string form is prefixed to the text once, then the same string is sent to
		// each recipient.
		String completeMessage = color + message;
		for (SGCPlayer p : completePlayerList.values()) {
			p.broadcast(completeMessage);
		}
	}

	public void broadcast(String message) {
		for (SGCPlayer p : completePlayerList.values()) {
			p.broadcast(message);
		}
	}

	/**
	 * Reaches the same recipients with the same text as broadcast(String); the Info variants below
	 * match their plain counterparts in the same way.
	 */
	public void broadcastInfo(String message) {
		for (SGCPlayer p : completePlayerList.values()) {
			p.broadcast(message);
		}
	}

	public void broadcastToSpectators(ChatColor color, String message) {
		String completeMessage = color + message;
		for (SGCPlayer p : spectatorList.values()) {
			p.broadcast(completeMessage);
		}
	}

	public void broadcastToSpectators(String message) {
		for (SGCPlayer p : spectatorList.values()) {
			p.broadcast(message);
		}
	}

	public void broadcastInfoToSpectators(String message) {
		for (SGCPlayer p : spectatorList.values()) {
			p.broadcast(message);
		}
	}

	public void broadcastToPlayers(ChatColor color, String message) {
		String completeMessage = color + message;
		for (SGCPlayer p : playerList.values()) {
			p.broadcast(completeMessage);
		}
	}

	public void broadcastToPlayers(String message) {
		for (SGCPlayer p : playerList.values()) {
			p.broadcast(message);
		}
	}

	public void broadcastInfoToPlayers(String message) {
		for (SGCPlayer p : playerList.values()) {
			p.broadcast(message);
		}
	}

	/*
	 * Status checks
	 */

	public boolean isGameInLobby() {
		return gameState.equals(GameState.LOBBY);
	}
	
	public boolean isGameInStarting() {
		return gameState.equals(GameState.STARTING);
	}
	
	public boolean isGameInPreGame() {
		return gameState.equals(GameState.WARMUP);
	}

	public boolean isGameInPrePVP() {
		return gameState.equals(GameState.GPERIOD);
	}

	public boolean isGameInSurvival() {
		return gameState.equals(GameState.INGAME);
	}

	public boolean isGameInDeathmatchWarmup() {
		return gameState.equals(GameState.DMWARMUP);
	}

	public boolean isGameInDeathmatch() {
		return gameState.equals(GameState.DEATHMATCH);
	}

	public boolean isGameInEnd() {
		return gameState.equals(GameState.ENDED);
	}

	/**
	 * Requires spectator and lobby spawns plus at least two player spawns; the hub spawn is not
	 * checked.
	 */
	public boolean isSetupComplete() {
		if (settings.getSpectatorSpawn() != null && settings.getLobbySpawn() != null && settings.getPlayerSpawns().size() > 1)
			return true;
		return false;
	}

	/**
	 * Capacity is the number of player spawns; with 12 spawns the twelfth join makes the game
	 * full. getMaximumPlayers reports the same number.
	 */
	public boolean isGameFull() {
		if (completePlayerList.size() >= settings.getPlayerSpawns().size()) {
			return true;
		}
		return false;
	}

	/*
	 * Getters and Setters
	 */

	public SGCPlayer getPlayer(String playerName) {
		return completePlayerList.get(playerName);
	}

	/**
	 * Returns the first name in HashMap order, which is only a meaningful winner when a single
	 * tribute remains.
	 */
	public String getWinner() {
		for (SGCPlayer p : playerList.values()) {
			return p.getPlayerName();
		}

		return "UNKNOWN";
	}
	
	/**
	 * Returns the player of one tribute, or null when none remain.
	 */
	public Player getPlayers() {
		for (SGCPlayer p : playerList.values()) {
			return p.getPlayer();
		}

		return null;
	}
	

	/**
	 * Fires only when the joined count equals the minimum exactly. With a minimum of 4, the fourth
	 * join starts the countdown and a fifth does not.
	 */
	public void checkForStart() {
		if (completePlayerList.size() == settings.getMinimumPlayers()) {
			if(isGameInPreGame()) {
				return;
			}
			for(SGCPlayer p : completePlayerList.values()) {
				p.getPlayer().playSound(p.getPlayer().getLocation(), Sound.LEVEL_UP, 1, 1);
			}
			broadcastInfo(MessageHandler.getString("player-req-met"));
			goToStarting();
		} 
	}
	
	/**
	 * Called after the leaver is removed. For example, two joined entries in WARMUP and one quit
	 * leave a size of 1, which cancels back to the lobby.
	 */
	public void checkForCanceledStart() {
		if(getGameState() != GameState.WARMUP) {
			return;
		}
		if(completePlayerList.size() == 1) {
			broadcastInfo(MessageHandler.getString("game-canceled-start"));
			goToLobby();
		}
	}

	public String getGameName() {
		return gameName;
	}	

	public int getMaximumPlayers() {
		return settings.getPlayerSpawns().size();
	}

	public GameState getGameState() {
		return gameState;
	}

	public int getPlayingUsers() {
		return completePlayerList.size();
	}
	
	@Override
	public String toString() {
		return gameName;
	}

	@Override
	public int hashCode() {
		// Built from the exact name, while equals(Game) compares names ignoring case.
		return gameName.hashCode();
	}
	
	public GameSettings getSettings(){
		return settings;
	}
	
	/**
	 * Lists every joined name, tributes and spectators alike, each with a colour code. A counter
	 * skips the separator after the last entry, so three names give two separators.
	 */
	public String getAlivePlayers(){
		String s = new String();
		int i = 0;
		for(SGCPlayer p : completePlayerList.values()){
			s += "§e" + p.getPlayerName();
			if(i != completePlayerList.size()-1) s+= "§7, ";
			i++;
		}
		return s;
	}
	
	public boolean equals(Game otherGame) {
		return gameName.equalsIgnoreCase(otherGame.gameName);
	}

}
