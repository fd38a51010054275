/*
 * Seeds seven YAML configuration files under plugins/SurvivalGamesPlus with default values. Each
 * loader opens its file through FileBase and stores the FileConfiguration in a static Core field,
 * where the rest of the plugin reads it. It then registers defaults with addDefault, enables
 * copyDefaults and calls the matching Core save method. Keys the file already holds keep their
 * values, and only absent keys are written out with their defaults. load() runs all seven loaders
 * in one fixed sequence, and because each loader is public and static, a single file can also be
 * reloaded alone.
 */
package com.tordevio.sgp.data;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.GameState;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Silences deprecation warnings for every method in the class, so any deprecated Bukkit API used
 * by the loaders compiles without warnings.
 */
@SuppressWarnings("deprecation")
public class ConfigLoad {

	/**
	 * Calls every loader once, messages first and game items last. In the code shown, each loader
	 * opens, fills and saves only its own file and Core field.
	 */
	public void load() {
		loadMessages();
		loadStats();
		loadChestTier1();
		loadChestTier2();
		loadSign();
		loadInGameShop();
		loadGameItems();
	}
	
	/**
	 * Lobby hotbar items are stored as strings, each holding a Material name followed by name: and
	 * lore: fields.
	 */
	public static void loadGameItems() {
		FileBase fb = new FileBase("plugins/SurvivalGamesPlus", "gameItems.yml");
		FileConfiguration c = fb.getFileConfiguration();
		// The field is assigned before the save call. The Core save methods take no argument, so
		// they work from state held in Core.
		Core.gameItems = c;
		
		// Concatenation puts the Material constant's string form first, giving a value such as
		// WOODEN_DOOR name:&a&lLeave Game lore:&7Right_Click_To_Leave. Underscores stand in the
		// lore, so the entry keeps exactly three space-separated tokens.
		c.addDefault("Lobby.Leave", Material.WOODEN_DOOR + " name:&a&lLeave Game lore:&7Right_Click_To_Leave");
		// The On and Off variants sit side by side under Lobby.Blood, because the dots in the path
		// nest them under the same section.
		c.addDefault("Lobby.Blood.On", Material.REDSTONE + " name:&4&lBlood &a&lON lore:&7Right_Click_To_Turn_Off");
		c.addDefault("Lobby.Blood.Off", Material.REDSTONE + " name:&4&lBlood &c&lOFF lore:&7Right_Click_To_Turn_On");
		c.addDefault("Lobby.Perk", Material.NETHER_STAR + " name:&6&lPerks lore:&7Right_Click_To_Select");
		
		// Without copyDefaults the defaults exist only in memory. With it, the save that follows
		// also writes every default whose key is missing from the file, which is how a fresh
		// install gets a complete file to edit.
		c.options().copyDefaults(true);
		
		// This rewrites gameItems.yml from the in-memory configuration, so edits made to the file
		// after it was read are overwritten.
		Core.saveGameItemsConf();
	}
	
	/**
	 * The shop file receives only its inventory title here. Any other content of shopInventory.yml
	 * is left as the file already has it.
	 */
	public static void loadInGameShop() {
		FileBase fb = new FileBase("plugins/SurvivalGamesPlus", "shopInventory.yml");
		FileConfiguration c = fb.getFileConfiguration();
		Core.inGameShop = c;

		// The & colour codes are stored as literal text. Nothing in this method converts them to
		// formatting.
		c.addDefault("inventory-title", "&7&l>> &3Point Shop");

		c.options().copyDefaults(true);

		Core.saveInGameShopConf();
	}
	
	/**
	 * Point settings go into playerstats.yml, the same file that Core.playerstats exposes to the
	 * rest of the plugin.
	 */
	public static void loadStats() {
		FileBase fb = new FileBase("plugins/SurvivalGamesPlus", "playerstats.yml");
		FileConfiguration c = fb.getFileConfiguration();
		Core.playerstats = c;
		
		// Numeric defaults are stored as ints. An owner who writes a non-number into one of these
		// keys keeps that value, because existing values take precedence over defaults.
		c.addDefault("default-points", 100);
		
		c.addDefault("death-lost-percentage", 5);
		// The dotted paths nest enabled, killer-message and victim-message under one death-message
		// section in the saved YAML.
		c.addDefault("death-message.enabled", true);
		// The %POINTS% token is kept verbatim in the stored text, for whatever reads the message
		// to fill in.
		c.addDefault("death-message.killer-message", "&a+%POINTS% &3&lPoints");
		c.addDefault("death-message.victim-message", "&c-%POINTS% &3&lPoints");
		c.addDefault("prefix-enabled", true);
		c.addDefault("format", "&8[&a%POINTS%&8]");
		c.addDefault("killer-points-give", 7);
		c.addDefault("victim-points-take", 4);


		c.options().copyDefaults(true);
		
		// The save runs after the defaults are registered, so a playerstats.yml that lacks these
		// settings has them added on the next load.
		Core.savePlayerStats();
	}
	
	/**
	 * Sign layouts and per-state display names are kept together in signs.yml.
	 */
	public static void loadSign() {
		FileBase fb = new FileBase("plugins/SurvivalGamesPlus", "signs.yml");
		FileConfiguration c = fb.getFileConfiguration();
		Core.signscfg = c;
		
		// Key segments may contain spaces. Only the dots split the path, so this becomes Sign >
		// LeftClick > "Show current arena".
		c.addDefault("Sign.LeftClick.Show current arena", true);
		c.addDefault("Sign.LeftClick.Show players remain", true);
		c.addDefault("Sign.Line.1", "&8[&eSG+&8]");
		c.addDefault("Sign.Line.2", "&8\u25cf &6%name% &8\u25cf");
		c.addDefault("Sign.Line.3", "&3%currentplayers%&8/&3%maxplayers%");
		c.addDefault("Sign.Line.4", "&e&l%state%");
		// Leave signs have their own prefix plus lines two to four. Line one has no entry under
		// Sign.Leave.
		c.addDefault("Sign.LeavePrefix", "&8[&eSG+&8]");
		c.addDefault("Sign.Leave.Line.2", "");
		c.addDefault("Sign.Leave.Line.3", "&6Back To Hub");
		c.addDefault("Sign.Leave.Line.4", "");
		
		// One key is created per GameState constant, named by and defaulting to that constant's
		// toString(). A constant added to GameState later gets its translation key on the next
		// load, while translations an owner has already edited are kept.
		for(GameState state : GameState.values())
			c.addDefault("Translations." + state.toString(), state.toString());
		
		c.options().copyDefaults(true);
		
		Core.saveSignConf();
	}
	
	/**
	 * Each chest tier file maps Level 1 to Level 5 onto lists of item strings under a ChestTier1
	 * section.
	 */
	public static void loadChestTier1() {
		FileBase fb = new FileBase("plugins/SurvivalGamesPlus", "chestTier1.yml");
		FileConfiguration c = fb.getFileConfiguration();
		Core.chestTier1 = c;
		
		// Plain entries have the form "MATERIAL amount". For example, the first one saves as
		// COOKIE 2.
		List<String> lvl1 = new ArrayList<String>();
			lvl1.add(Material.COOKIE + " 2");
			lvl1.add(Material.RAW_CHICKEN + " 2");
			lvl1.add(Material.ROTTEN_FLESH + " 3");
			lvl1.add(Material.RAW_BEEF + " 1");
			lvl1.add(Material.POTATO_ITEM + " 2");
			lvl1.add(Material.WHEAT + " 2");
		// The list itself is the default value, and copyDefaults writes it as a YAML sequence
		// under ChestTier1 > "Level 1" when that key is missing.
		c.addDefault("ChestTier1.Level 1", lvl1);
		
		List<String> lvl2 = new ArrayList<String>();
			// Named items use the same name:/lore: form as the lobby items. The words inside each
			// field are joined by underscores, so the entry has three space-separated tokens.
			lvl2.add(Material.EGG + " name:&bFishy_Egg lore:&9Spawns_in_swedesh_fish_striaght_from_CandyLand!");
			lvl2.add(Material.SNOW_BALL + " name:&3Ice_Ball lore:&1Freezes_the_player_for_1_second!");
			lvl2.add(Material.MELON + " 2");
			lvl2.add(Material.PORK + " 1");
			lvl2.add(Material.CARROT_ITEM + " 2");
			lvl2.add(Material.BREAD + " 2");
			// Appending an empty string yields the bare material name with no amount token, as in
			// LEATHER_HELMET.
			lvl2.add(Material.LEATHER_HELMET + "");
			lvl2.add(Material.LEATHER_BOOTS + "");
			lvl2.add(Material.WOOD_AXE + " 1");
			lvl2.add(Material.PUMPKIN_PIE + " 1");
		c.addDefault("ChestTier1.Level 2", lvl2);
		
		List<String> lvl3 = new ArrayList<String>();
			lvl3.add(Material.LEATHER_CHESTPLATE + " 1");
			lvl3.add(Material.LEATHER_LEGGINGS + " 1");
			lvl3.add(Material.FLINT + " 2");
			lvl3.add(Material.FEATHER + " 2");
			lvl3.add(Material.STICK + " 1");
			lvl3.add(Material.FISHING_ROD + " 1");
		c.addDefault("ChestTier1.Level 3", lvl3);

		
		List<String> lvl4 = new ArrayList<String>();
			lvl4.add(Material.WOOD_SWORD + " 1");
			lvl4.add(Material.GOLD_HELMET + "");
			lvl4.add(Material.GOLD_BOOTS + "");
		c.addDefault("ChestTier1.Level 4", lvl4);
		
		
		List<String> lvl5 = new ArrayList<String>();
			lvl5.add(Material.CARROT_ITEM + " 2");
			lvl5.add(Material.BREAD + " 2");
			lvl5.add(Material.ARROW + " 1");
			lvl5.add(Material.GOLD_CHESTPLATE + " 1");
			lvl5.add(Material.GOLD_LEGGINGS + " 1");
		c.addDefault("ChestTier1.Level 5", lvl5);
		
		c.options().copyDefaults(true);
		
		Core.saveChestTier1Conf();
	}
	
	/**
	 * Mirrors loadChestTier1 with a separate file and a ChestTier2 root section. Its own five
	 * level lists are stored in Core.chestTier2.
	 */
	public static void loadChestTier2() {
		FileBase fb = new FileBase("plugins/SurvivalGamesPlus", "chestTier2.yml");
		FileConfiguration c = fb.getFileConfiguration();
		Core.chestTier2 = c;
		
		List<String> lvl1 = new ArrayList<String>();
			// Tier 2's first level holds only the two special named items, listed in the reverse
			// order to tier 1.
			lvl1.add(Material.SNOW_BALL + " name:&3Ice_Ball lore:&1Freezes_the_player_for_1_second!");
			lvl1.add(Material.EGG + " name:&bFishy_Egg lore:&9Spawns_in_swedesh_fish_striaght_from_CandyLand!");
		c.addDefault("ChestTier2.Level 1", lvl1);
		
		List<String> lvl2 = new ArrayList<String>();
			lvl2.add(Material.CHAINMAIL_HELMET + "");
			lvl2.add(Material.CHAINMAIL_BOOTS + "");
			lvl2.add(Material.IRON_HELMET + "");
			lvl2.add(Material.IRON_BOOTS + "");
			lvl2.add(Material.STONE_SWORD + " 1");
			lvl2.add(Material.ENDER_PEARL + " name:&dAlchemy_Pearl lore:&5Gives_the_player_a_potion_effect!");
			lvl2.add(Material.COOKED_BEEF + " 2");
            // The differing indentation has no effect, because every add call goes to the same
            // lvl2 list.
            lvl2.add(Material.GOLD_INGOT + " 1");
            lvl2.add(Material.IRON_INGOT + " 1");
            lvl2.add(Material.DIAMOND + " 1");
			lvl2.add(Material.CHAINMAIL_CHESTPLATE + "");
			lvl2.add(Material.CHAINMAIL_LEGGINGS + "");
			lvl2.add(Material.CHAINMAIL_HELMET + "");
			lvl2.add(Material.IRON_CHESTPLATE + "");
			lvl2.add(Material.IRON_LEGGINGS + "");
		c.addDefault("ChestTier2.Level 2", lvl2);
		
		List<String> lvl3 = new ArrayList<String>();
			lvl3.add(Material.STICK + " 2");
			lvl3.add(Material.FISHING_ROD + " 1");
			lvl3.add(Material.EXP_BOTTLE + " 2");
			lvl3.add(Material.BOW + " 1");
			lvl3.add(Material.ARROW + " 2");
		c.addDefault("ChestTier2.Level 3", lvl3);
		
		// A level can hold a single entry. Level 4 and Level 5 each default to a one-item list.
		List<String> lvl4 = new ArrayList<String>();
			lvl4.add(Material.STICK + " 2");
		c.addDefault("ChestTier2.Level 4", lvl4);
		
		List<String> lvl5 = new ArrayList<String>();
			lvl5.add(Material.FLINT + " 1");
		c.addDefault("ChestTier2.Level 5", lvl5);
		
		c.options().copyDefaults(true);
		
		// As with tier 1, this save writes any missing level list into chestTier2.yml.
		Core.saveChestTier2Conf();
	}
	
	/**
	 * All player-facing text is collected here under flat, hyphenated keys in messages.yml.
	 */
	public static void loadMessages() {
		FileBase fb = new FileBase("plugins/SurvivalGamesPlus", "messages.yml");
		FileConfiguration c = fb.getFileConfiguration();
		// Every key below is looked up elsewhere by its exact string. Renaming a key here only
		// adds a new default, and the old key stays in files that already exist.
		Core.messagescfg = c;
		
		
		
		// -----------------------------------------
		// 				COMMAND MESSAGES
		// -----------------------------------------
		
			c.addDefault("prefix", "&7&l>> &3");
			// wrong-syntax and correct-usage are separate keys. correct-usage ends in a space, so
			// text can follow it directly.
			c.addDefault("wrong-syntax", "&4Wrong Syntax!");
			c.addDefault("correct-usage", "&3Correct Usage:&6 ");
			c.addDefault("no-permission", "&4YA RITE! You don't have permission to execute this command!");	
			// %game% is a placeholder that stays in the stored text.
			c.addDefault("game-exsist", "&4The arena &6%game% &4already exsist!");
			c.addDefault("game-created", "You have successfully created the arena &6%game%&3!");
			c.addDefault("game-already-joined", "&4You are already playing!");
			c.addDefault("game-not-playing", "&4You aren't playing in any arena!");
			c.addDefault("game-wanna-exit", "If you want to leave do &6/sg leave&3!");
			c.addDefault("game-full", "&4Sorry the arena &6%game%&4 is full! Try again later!");
			c.addDefault("game-doesnt-exsist", "&4The arena &6%game%&4 does not exsist!");
			c.addDefault("game-list", "List of games:");
			c.addDefault("game-left", "You have left the game!");
			c.addDefault("game-running", "&4The arena is already running!");
			c.addDefault("game-cant-do", "&4You can't do that right now!");
			c.addDefault("game-lobby-set", "You have set the lobby spawn successfully!");
			c.addDefault("game-hub-set", "You have set the hub spawn successfully!");
			c.addDefault("game-spawn-set", "You have set a pedestal spawn successfully!");
			c.addDefault("game-deathmatch-set", "You have set a deathmatch spawn successfully!");
			c.addDefault("game-dmatchSpawn-set", "You have set the a deathmatch spawn successfully!");		
			c.addDefault("game-spectator-set", "You have set the spectator spawn successfully!");
			c.addDefault("game-start-cmd", "&eExecuting command 'Start Game' now...");		
			c.addDefault("game-setup-incomplete", "&4The game setup is incomplete!");
			c.addDefault("game-isnt-running", "&4The game isn't running!");
			c.addDefault("game-stop-cmd", "&eExecuting command 'Stop Game' now...");
			c.addDefault("game-dmatch-cmd", "&eExecuting command 'Deathmatch Start' now...");
			c.addDefault("game-force-dmatch", "&6%player%&3 has forced the deathmatch!");
			c.addDefault("game-playing-ready", "&6%player%&3 is ready...");
			c.addDefault("game-playing-not-ready", "&6%player%&3 is no longer ready...");
			// The number 2 is fixed text in this message. Nothing here links it to any setting.
			c.addDefault("game-players-needed", "&4Atlease &62&4 players are needed!");
			c.addDefault("game-broadcast-ready", "&6%ready% &3of &6%playerlist% &3players are ready!");
			c.addDefault("game-broadcast-death", "&e%player% &3was slaughtered by &6%killer%&3!");
			c.addDefault("game-tributes-remain", "&e&l%tributes% tributes remain.");
			
			// The no-winner banner is twelve keys numbered 1 to 12. The single-space values hold
			// empty-looking lines, and reading all twelve keys in order rebuilds the framed
			// message.
			c.addDefault("game-no-winner1", " ");
			c.addDefault("game-no-winner2", "&3&l==================================");
			c.addDefault("game-no-winner3", " ");
			c.addDefault("game-no-winner4", " ");
			c.addDefault("game-no-winner5", "&3&lSurvival Games&8: &7&oThe game has ended!");
			c.addDefault("game-no-winner6", " ");
			c.addDefault("game-no-winner7", " ");
			// § is Minecraft's own formatting character, so §e works without any & translation.
			// The rest of the line uses & codes.
			c.addDefault("game-no-winner8", "§eDEAD! &6&lNo tributes survived the Survival Games!");
			c.addDefault("game-no-winner9", " ");
			c.addDefault("game-no-winner10", " ");
			c.addDefault("game-no-winner11", "&3&l==================================");
			c.addDefault("game-no-winner12", " ");
			
			// %min% and %max% are two placeholders placed inside a grey bracketed counter.
			c.addDefault("game-player-joined", "&6%player%&3 has joined the game! &7(%min%/%max%)");
			c.addDefault("game-player-left", "&6%player%&3 has left.");
			c.addDefault("game-stop-admin", "&4The game has been stopped by an admin!");
			c.addDefault("game-closed-admin", "&4The game has been closed by an admin!");
			c.addDefault("game-limiter", "----------------------------------");
			c.addDefault("game-dead", "&4YOU ARE DEAD!");
			c.addDefault("game-start", "&eThe game has started!");
			c.addDefault("game-lobby", "&eThe game is back in the lobby!");
			c.addDefault("game-graceperiod-over", "The grace period is over!");
			c.addDefault("game-deathmatch-start", "&e&lTHE DEATHMATCH HAS BEGUN!");
			c.addDefault("game-chestrefill", "&e&lALL CHEST HAVE BEEN RESTOCKED!");
			
			c.addDefault("game-gotopregame-saying", "&eMap ready to go! &e&lTeleporting tributes...");
			c.addDefault("player-req-met", "&eMinimum player requirement met! Game starting shortly...");
			c.addDefault("dmatch-loaded-teleport", "&eDeathmatch arena loaded! &e&lBlindness Removed!");
			
			c.addDefault("game-no-steal", "&4You can't steal items from a player thats playing!");
			c.addDefault("game-cant-open-inv", "&4You can't open %players%'s inventory at the moment!");
			c.addDefault("game-deathmatch-countdown", "&4&lTHE DEATHMATCH COUNTDOWN HAS STARTED!");
			
			c.addDefault("game-spectator-stay", "&4The game has ended! Since you are a spectator you have been teleported back to the lobby to play again!");
			c.addDefault("game-spectator-want-leave", "If you want to leave type &e&l/sg leave&3.");
			c.addDefault("game-winner-leave", "&4The game has ended!");

			
			c.addDefault("game-nobody-won1", " ");
			c.addDefault("game-nobody-won2", "&3&l==================================");
			c.addDefault("game-nobody-won3", " ");
			c.addDefault("game-nobody-won4", " ");
			c.addDefault("game-nobody-won5", "&3&lSurvival Games&8: &7&oThe game has ended!");
			c.addDefault("game-nobody-won6", " ");
			c.addDefault("game-nobody-won7", " ");
			c.addDefault("game-nobody-won8", "§eIts a tie! &6&lNo one has won the Survival Games!");
			c.addDefault("game-nobody-won9", " ");
			c.addDefault("game-nobody-won10", " ");
			c.addDefault("game-nobody-won11", "&3&l==================================");
			c.addDefault("game-nobody-won12", " ");
			
			// -----------------------------------------
			// 					TIMER MESSAGES
			// -----------------------------------------
			
			c.addDefault("game-pregame-timer", "The game begins in &6%timer%&3.");
			// These single-form timers use %timer%, while the split variants further down use
			// %rest%. A caller has to substitute the token that its key contains.
			c.addDefault("game-graceperiod-timer", "The graceperiod is over in &6%timer%&3.");
			c.addDefault("game-chestfill-timer", "All chests will restock in &6%timer%&3.");
			c.addDefault("game-deathmatch-timer", "&3The &e&lDEATHMATCH &3begins in &6%timer%&3.");
			c.addDefault("game-reqmet-timer", "Teleporting tributes in &6%timer%&3.");
			c.addDefault("game-end-timer", "The game ends in &6%timer%&3.");
			c.addDefault("game-lobby-timer", "The game has ended! Game restarting in &6%timer%&3.");
			c.addDefault("game-deathmatchwarmup-timer", "Generating deathmatch arena &7(&6%timer%&7)&3.");

			// Each countdown comes in four keys: second, seconds, minute and minutes. The caller
			// chooses the key to match the unit and whether the count is one.
			c.addDefault("game-reqplayer-timer", "Teleporting tributes in &6%rest% second&3.");
			c.addDefault("game-reqplayer-timer2", "Teleporting tributes in &6%rest% seconds&3.");
			c.addDefault("game-reqplayer-timer3", "Teleporting tributes in &6%rest% minute&3.");
			c.addDefault("game-reqplayer-timer4", "Teleporting tributes in &6%rest% minutes&3.");
			
			// The first start-timer key has no numeric suffix, while the chestfill and end
			// families below begin at 1. Callers must use each exact name.
			c.addDefault("game-start-timer", "The game begins in &6%rest% second&3.");
			c.addDefault("game-start-timer2", "The game begins in &6%rest% seconds&3.");
			c.addDefault("game-start-timer3", "The game begins in &6%rest% minute&3.");
			c.addDefault("game-start-timer4", "The game begins in &6%rest% minutes&3.");
			
			// The grace period has three keys only, one plural seconds form and the two minute
			// forms. Unlike the four-key families, it uses %timer%.
			c.addDefault("game-gperiod-timer", "The graceperiod is over in &6%timer% seconds&3.");
			c.addDefault("game-gperiod-timer2", "The graceperiod is over in &6%timer% minute&3.");
			c.addDefault("game-gperiod-timer3", "The graceperiod is over in &6%timer% minutes&3.");
			
			c.addDefault("game-chestfill-timer1", "All chests will restock in &6%rest% second&3.");
			c.addDefault("game-chestfill-timer2", "All chests will restock in &6%rest% seconds&3.");
			c.addDefault("game-chestfill-timer3", "All chests will restock in &6%rest% minute&3.");
			c.addDefault("game-chestfill-timer4", "All chests will restock in &6%rest% minutes&3.");
			
			c.addDefault("game-dmwarmup-timer", "Generating deathmatch arena &7(&6%rest% second&7)&3.");
			c.addDefault("game-dmwarmup-timer2", "Generating deathmatch arena &7(&6%rest% seconds&7)&3.");
			c.addDefault("game-dmwarmup-timer3", "Generating deathmatch arena &7(&6%rest% minute&7)&3.");
			c.addDefault("game-dmwarmup-timer4", "Generating deathmatch arena &7(&6%rest% minutes&7)&3.");
			
			c.addDefault("game-dmatch-timer", "The &e&lDEATHMATCH &3begins in &6%rest% second&3.");
			c.addDefault("game-dmatch-timer2", "The &e&lDEATHMATCH &3begins in &6%rest% seconds&3.");
			c.addDefault("game-dmatch-timer3", "The &e&lDEATHMATCH &3begins in &6%rest% minute&3.");
			c.addDefault("game-dmatch-timer4", "The &e&lDEATHMATCH &3begins in &6%rest% minutes&3.");
			
			c.addDefault("game-end-timer1", "The game ends in &6%rest% second&3.");
			c.addDefault("game-end-timer2", "The game ends in &6%rest% seconds&3.");
			c.addDefault("game-end-timer3", "The game ends in &6%rest% minute&3.");
			c.addDefault("game-end-timer4", "The game ends in &6%rest% minutes&3.");
			
			c.addDefault("game-lobby-timer1", "The game has ended! Game restarting in &6%rest% second&3.");
			c.addDefault("game-lobby-timer2", "The game has ended! Game restarting in &6%rest% seconds&3.");
			c.addDefault("game-lobby-timer3", "The game has ended! Game restarting in &6%rest% minute&3.");
			c.addDefault("game-lobby-timer4", "The game has ended! Game restarting in &6%rest% minutes&3.");
			
			// These two messages sit between the timer groups and the winner banner. Where a key
			// sits among the calls has no effect on the saved file's lookups.
			c.addDefault("game-dmatch-started-already", "&4You can't force the deathmatch if its already in the deathmatch!");
			c.addDefault("game-canceled-start", "&4There is not enough players in this game. Canceling timer.");
	
			
			c.addDefault("game-winner1", " ");
			c.addDefault("game-winner2", "&3&l==================================");
			c.addDefault("game-winner3", " ");
			c.addDefault("game-winner4", " ");
			c.addDefault("game-winner5", "&3&lSurvival Games&8: &7&oThe game has ended!");
			c.addDefault("game-winner6", " ");
			c.addDefault("game-winner7", " ");
			c.addDefault("game-winner8", "§e%player% &6&lhas won the Survival Games!");
			c.addDefault("game-winner9", " ");
			c.addDefault("game-winner10", " ");
			c.addDefault("game-winner11", "&3&l==================================");
			c.addDefault("game-winner12", " ");
			
			// -----------------------------------------
			// 				  Point Purchases
			// -----------------------------------------
			c.addDefault("purchase-woodsword", "You have just purchased a &6Wooden Sword&3 for &6100 points&3.");
			// Each purchase message contains its price as fixed text, such as 100 points. Nothing
			// in this file ties these numbers to any cost value.
			c.addDefault("purchase-bow", "You have just purchased a &6Bow&3 for &6100 points&3.");
			c.addDefault("purchase-chestplate", "You have just purchased a &6Golden Chestplate&3 for &6125 points&3.");
			c.addDefault("purchase-sticks", "You have just purchased &62 Sticks&3 for &630 points&3.");
			c.addDefault("purchase-stoneaxe", "You have just purchased a &6Stone Axe&3 for &6100 points&3.");
			c.addDefault("purchase-arrows", "You have just purchased &65 Arrows&3 for &688 points&3.");
			c.addDefault("purchase-leggings", "You have just purchased &6Golden Leggings&3 for &6100 points&3.");
			c.addDefault("purchase-egg", "You have just purchased &63 Fishy Eggs&3 for &6100 points&3.");
			c.addDefault("purchase-pearl", "You have just purchased a &6Alchemy Pearl&3 for &6100 points&3.");
			c.addDefault("purchase-rawfish", "You have just purchased a &6Raw Fish&3 for &625 points&3.");
			c.addDefault("purchase-stew", "You have just purchased &6Mushroom Stew&3 for &6100 points&3.");
			c.addDefault("purchase-fishingrod", "You have just purchased a &6Fishing Rod&3 for &675 points&3.");
			c.addDefault("purchase-enchanting", "You have just purchased a &6Bottle o' Enchanting&3 for &6150 points&3.");
			c.addDefault("purchase-snowball", "You have just purchased &63 Ice Balls&3 for &6100 points&3.");

			
			
			// -----------------------------------------
			// 				OP Set Player Points
			// -----------------------------------------
			c.addDefault("set-playerpoints-sender", "Successfully set &6%target%&3's points to &e%points%&3.");
			// The sender and the target get separate messages, and both use %points%.
			c.addDefault("set-playerpoints-target", "&6%sender% &3has set your points to &e%points%&3.");
			// %points% here holds the rejected input, which is echoed back to the sender.
			c.addDefault("points-not-integer", "&6%points%&3 is not a number!");
			
			// -----------------------------------------
			// 				PEARL EFFECT MESSAGES
			// -----------------------------------------
			c.addDefault("pearl-player-poison", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Poison §3for §65 seconds§3!");
			// Thirteen effect messages go to the player who was hit, each naming the thrower
			// through %shooter%. The 5-second duration is fixed text.
			c.addDefault("pearl-player-regen", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Regeneration §3for §65 seconds§3!");
			c.addDefault("pearl-player-blindness", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Blindness §3for §65 seconds§3!");
			c.addDefault("pearl-player-hunger", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Hunger §3for §65 seconds§3!");
			c.addDefault("pearl-player-wither", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Wither §3for §65 seconds§3!");
			c.addDefault("pearl-player-confusion", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Confusion §3for §65 seconds§3!");
			c.addDefault("pearl-player-slow", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Slowness §3for §65 seconds§3!");
			c.addDefault("pearl-player-weakness", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Weakness §3for §65 seconds§3!");
			c.addDefault("pearl-player-absorption", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Absorption §3for §65 seconds§3!");
			c.addDefault("pearl-player-jump", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Jump §3for §65 seconds§3!");
			c.addDefault("pearl-player-invis", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Invisibility §3for §65 seconds§3!");
			c.addDefault("pearl-player-healthboost", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Health Boost §3for §65 seconds§3!");
			c.addDefault("pearl-player-fireresist", "&e%shooter% &3hit you with a Alchemy Pearl giving you §6Fire Resistance §3for §65 seconds§3!");
			
			// The matching thirteen messages for the thrower use %player% for the target and share
			// the same effect suffixes as the list above.
			c.addDefault("pearl-shooter-poison", "You hit &e%player% &3with a Alchemy Pearl giving them &6Poison &3for &65 seconds!");
			c.addDefault("pearl-shooter-regen", "You hit &e%player% &3with a Alchemy Pearl giving them &6Regeneration &3for &65 seconds!");
			c.addDefault("pearl-shooter-blindness", "You hit &e%player% &3with a Alchemy Pearl giving them &6Blindness &3for &65 seconds!");
			c.addDefault("pearl-shooter-hunger", "You hit &e%player% &3with a Alchemy Pearl giving them &6Hunger &3for &65 seconds!");
			c.addDefault("pearl-shooter-wither", "You hit &e%player% &3with a Alchemy Pearl giving them &6Wither &3for &65 seconds!");
			c.addDefault("pearl-shooter-confusion", "You hit &e%player% &3with a Alchemy Pearl giving them &6Confusion &3for &65 seconds!");
			c.addDefault("pearl-shooter-slow", "You hit &e%player% &3with a Alchemy Pearl giving them &6Slowness &3for &65 seconds!");
			c.addDefault("pearl-shooter-weakness", "You hit &e%player% &3with a Alchemy Pearl giving them &6Weakness &3for &65 seconds!");
			c.addDefault("pearl-shooter-absorption", "You hit &e%player% &3with a Alchemy Pearl giving them &6Absorption &3for &65 seconds!");
			c.addDefault("pearl-shooter-jump", "You hit &e%player% &3with a Alchemy Pearl giving them &6Jump &3for &65 seconds!");
			c.addDefault("pearl-shooter-invis", "You hit &e%player% &3with a Alchemy Pearl giving them &6Invisibility &3for &65 seconds!");
			c.addDefault("pearl-shooter-healthboost", "You hit &e%player% &3with a Alchemy Pearl giving them &6Health Boost &3for &65 seconds!");
			c.addDefault("pearl-shooter-fireresist", "You hit &e%player% &3with a Alchemy Pearl giving them &6Fire Resistance &3for &65 seconds!");
			
			// -----------------------------------------
			// 					  Stats
			// -----------------------------------------
			c.addDefault("stats-line-main", "Statistics for&8: &6Survival Games");
			// Each stats line carries one placeholder that matches its key suffix, for example
			// %wins% for stats-line-wins.
			c.addDefault("stats-line-gamesplayed", "Games played&8: &6%gamesplayed%");
			c.addDefault("stats-line-points", "Points&8: &6%points%");
			c.addDefault("stats-line-wins", "Wins&8: &6%wins%");
			c.addDefault("stats-line-kills", "Kills&8: &6%kills%");
			c.addDefault("stats-line-deaths", "Deaths&8: &6%deaths%");
			c.addDefault("stats-line-chestopened", "Chest opened&8: &6%chestopened%");
			c.addDefault("stats-line-totalpoints", "Total points gained&8: &6%totalpoints%");
			// player-stats
			c.addDefault("stats-player-doesnt-exsist", "&6%player% &3doesn't exsist in the stats config!");
			// The single-line +1 and +/- point notices use the same colour pattern as the
			// death-message texts in playerstats.yml.
			c.addDefault("player-stats-death", "&c+1 &3&lDeath");
			c.addDefault("player-stats-kill", "&a+1 &3&lKill");
			c.addDefault("player-stats-add-points", "&a+%points% &3&lPoints");
			c.addDefault("player-stats-remove-points", "&c-%points% &3&lPoints");
			c.addDefault("player-stats-gamesplayed", "&a+1 &3&lGames Played");
			c.addDefault("player-stats-wins", "&a+1 &3&lWin");
			
			// -----------------------------------------
			// 					BOSSBAR
			// -----------------------------------------
			
			c.addDefault("bossbar-join","&f&lRequired Players To Start&7: &6&l%reqplayers%");
			// There is one boss bar text for each game phase, in the order join, starting,
			// pregame, grace period, in game, deathmatch warm-up, deathmatch and end. Only the
			// join and end texts carry placeholders.
			c.addDefault("bossbar-starting", "&f&lSetting up the arena...");
			c.addDefault("bossbar-pregame","&f&lGame is starting soon, stay focused!");
			c.addDefault("bossbar-gperiod", "&f&lGrace Period means no &6&lPVP&3!");
			c.addDefault("bossbar-ingame", "&f&lBe prepared for the deathmatch!");
			c.addDefault("bossbar-dmatchwarmup","&f&lGenerating deathmatch arena...");
			c.addDefault("bossbar-deathmatch", "&e&lLast player standing wins!");
			c.addDefault("bossbar-endgame", "&6&l%player% &fwon the Survival Games!");
			
			// -----------------------------------------
			// 					  OTHER
			// -----------------------------------------
			c.addDefault("devils-inprogress", "&4&lDevils are not fully implemented yet!");
		
		// As in the other loaders, copyDefaults makes the save below add every missing message key
		// to messages.yml.
		c.options().copyDefaults(true);
		
		// This rewrites messages.yml in full from the loaded configuration together with the
		// defaults registered above.
		Core.saveMessageConf();
	} 
}
