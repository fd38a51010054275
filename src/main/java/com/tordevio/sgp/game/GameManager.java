package com.tordevio.sgp.game;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.player.SGCPlayer;

import java.io.File;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Keeps games keyed by lowercase name and players keyed by exact name.
 */
public class GameManager {

	//Variables for Singleton
	static GameManager instance = new GameManager();
	
	//Active objects and lists
	private HashMap<String, Game> gameList;
	/**
	 * Keys are player names as given and are case-sensitive, unlike game keys.
	 */
	private HashMap<String, SGCPlayer> playerList;
	
	//Constructor for GameManager
	public GameManager() {
		this.gameList = new HashMap<String, Game>();
		this.playerList = new HashMap<String, SGCPlayer>();
	}
	
	//Singleton methods
	public static GameManager getInstance() { return instance; }
	public void onEnable() { initGames(); }
	
	//Create a game for every folder in the data folder
	private void initGames() {
		// Every subdirectory of the data folder becomes a game named after the folder.
		for (File dir : Core.instance.getDataFolder().listFiles()) {
	        if (dir.isDirectory()) {
	        	//Create game in Map
	        	createGame(dir.getName());
	        }
	    }
	}
	
	public void onDisable() {
		//Close each game
		for(Game game : gameList.values()) {
			game.closeGame();
		}
		//Clear the list, its not needed anymore
		gameList.clear();
	}
	
	//Method to get default/main arena
	public Game getMainGame() {
		// Returns the first game in HashMap order, not the first one created. With no games this
		// throws ArrayIndexOutOfBoundsException.
		return gameList.values().toArray( new Game[gameList.size()] )[0];
	}
	
	//Method to list games
	public void listGames(Player player) {
		for(Game game : gameList.values()) {
			player.sendMessage(ChatColor.GRAY 
				+ game.getGameName());
		}
	}
	
	//Start a game manually
		public boolean startGame(String gameName) {
			//Make sure the game does exist
			if(!gameExists(gameName)) return false;

			//Get game and start it
			Game game = getGame(gameName);
			// No state check here. The commands check the lobby state before calling this.
			game.goToStarting();
			
			return true;
		}
		
		//Start a deathmatch manually
		public boolean deathmatchStart(String gameName) {
			//Make sure the game does exist
			if(!gameExists(gameName)) return false;

			//Get game and go to the deathmatch warmup
			Game game = getGame(gameName);
			game.goToDeathmatchWarmup();
			
			return true;
		}

	//Create a game pseudo-manually
	public boolean createGame(String gameName) {
		//Make sure the game doesn't exist
		if(gameExists(gameName)) return false;
		
		//Create game and put in list
		Game game = new Game(gameName);
		// Stored under the lowercase name while the Game keeps the name as given, so "Arena" and
		// "arena" are the same game.
		gameList.put(gameName.toLowerCase(), game);
		return true;
	}
	
	//Stop a game manually
	public boolean stopGame(String gameName) {
		//Make sure the game does exist
		if(!gameExists(gameName)) return false;
		
		//Get game and stop it
		Game game = getGame(gameName);
		game.stopGame();
		
		return true;
	}

	//Close a game pseudo-manually
	public boolean closeGame(String gameName) {
		//Make sure the game does exist
		if(!gameExists(gameName)) return false;
		
		//Close the game and remove it from the list
		Game game = getGame(gameName);
		game.closeGame();
		// Removed only after closeGame has run on it.
		gameList.remove(gameName.toLowerCase());
		return true;
	}
	
	//Get the game object
	public Game getGame(String gameName) {
		return gameList.get(gameName.toLowerCase());
	}
	
	//Get if a game exists
	public boolean gameExists(String gameName) { return this.gameList.containsKey(gameName.toLowerCase()); }
	
	//Have the player join a game
	public boolean playerJoinGame(String gameName, String playerName) {
		//Player gets added to the game as well as the player list
		if(!gameExists(gameName) || isPlayerInAnyGame(playerName)) return false;
		//Get game and add them to the game
		Game game = getGame(gameName);
		// The player is added to playerList only if the game accepts them. Unknown games and
		// players already in a game are refused before this.
		if(!game.joinGame(playerName)) return false;
		//Add them to the player list
		playerList.put(playerName, game.getPlayer(playerName));
		return true;
	}//playerJoinGame, it adds the player to the game that already exists
	
	//Remove a player from the game (Pre-Maturely)
	public boolean playerQuitGame(String playerName) {
		//Player removed from the game
		SGCPlayer player = getPlayer(playerName);
		if(player == null) return false;
		//Get player, remove from game
		if(player.getCurrentGame().quitGame(playerName)) {
			// The entry stays in the list when quitGame refuses.
			playerList.remove(playerName);
			
			// Resets walk speed to Bukkit's default of 0.2.
			player.getPlayer().setWalkSpeed(0.2f);
			
			return true;
		}
		return false;
	}//playerQuitGame, removes the player from the current game

	public boolean isPlayerInAnyGame(String playerName) { return this.playerList.containsKey(playerName); }
	
	public SGCPlayer getPlayer(String playerName) {
		return playerList.get(playerName);
	}//getPlayer, gets player object
	
}
