/*
 * Holds one player's name, game, role and ready flag. The Bukkit Player is looked up by exact name
 * on each call rather than kept. The methods built on that lookup teleport, show, hide and reset
 * the player's body.
 */
package com.tordevio.sgp.player;

import com.tordevio.sgp.game.Game;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * One player in one game. A new one is a spectator until the game makes it a tribute.
 */
public class SGCPlayer {

	private enum Role {
		PLAYER, SPECTATOR, DEVIL
	}

	private String playerName;
	private Game game;
	private Role role = Role.SPECTATOR;
	private boolean ready = false;

	public SGCPlayer(String playerName, Game game) {
		this.playerName = playerName;
		this.game = game;
	}

	public String getPlayerName() {
		return playerName;
	}

	/**
	 * getPlayerExact gives null for a player who is not online. broadcast, teleport, show, hide
	 * and resetPlayer all call methods on its result, so they need the player online.
	 */
	public Player getPlayer() {
		return Bukkit.getPlayerExact(playerName);
	}

	public Game getCurrentGame() {
		return game;
	}

	public void broadcast(String message) {
		getPlayer().sendMessage(message);
	}

	public boolean isPlayer() {
		return role == Role.PLAYER;
	}

	public boolean isSpectator() {
		return role == Role.SPECTATOR;
	}

	public boolean isDevil() {
		return role == Role.DEVIL;
	}

	public void makePlayer() {
		role = Role.PLAYER;
	}

	public void makeSpectator() {
		role = Role.SPECTATOR;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * A spawn that is not set yet leaves the player where they are.
	 */
	public void teleport(SGCPlayerSpawns spawn) {
		if (spawn != null && spawn.getLocation() != null) {
			getPlayer().teleport(spawn.getLocation());
		}
	}

	public void show() {
		for (Player other : Bukkit.getOnlinePlayers()) {
			other.showPlayer(getPlayer());
		}
	}

	public void hide() {
		for (Player other : Bukkit.getOnlinePlayers()) {
			// The player is skipped so they are not hidden from themselves.
			if (!other.getName().equals(playerName)) other.hidePlayer(getPlayer());
		}
	}

	public void resetPlayer() {
		Player player = getPlayer();
		player.getInventory().clear();
		// An array of four nulls empties the four armour slots.
		player.getInventory().setArmorContents(new ItemStack[4]);
		// Health 20 and food 20 are the full values.
		player.setHealth(20d);
		player.setFoodLevel(20);
		// Each active effect is removed by its type.
		for (PotionEffect effect : player.getActivePotionEffects()) {
			player.removePotionEffect(effect.getType());
		}
	}
}
