/*
 * Enforces survival-game rules for players the game manager knows about. It freezes movement
 * before the game and during deathmatch warmup, limits commands, and shields players from damage
 * and hunger according to game phase and spectator state. It also filters item pickups and drops
 * by material. On death it turns the player into a spectator, hands the death to the current game,
 * and updates deaths, kills and points in the shared Core.playerstats configuration, saving
 * through Core.savePlayerStats. Quits and kicks drop the inventory and remove the player from
 * their game. Most handlers look the player up by name and ignore players with no record.
 */
package com.tordevio.sgp.listener;

import com.tordevio.sgp.Core;
import com.tordevio.sgp.game.Game;
import com.tordevio.sgp.game.GameManager;
import com.tordevio.sgp.managers.MessageHandler;
import com.tordevio.sgp.player.SGCPlayer;
import com.tordevio.sgp.utils.LocationUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_7_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftEntity;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {

	/**
	 * Read once from Core.gameManager when the listener is built, so the manager must exist before
	 * registration.
	 */
	private GameManager gameManager = Core.gameManager;
	/**
	 * Reloaded from Core.playerstats on every death before any points are read or written.
	 */
	private FileConfiguration cfg;

	public void onEnable() {

	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerMove(PlayerMoveEvent event) {
		//If the to and from X Z locations are the same don't continue
		if(LocationUtils.equalsXZ(event.getFrom(), event.getTo()))
			return;

		final SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

		if (sPlayer == null)
			return;

		// && binds tighter than ||, so the pre-game phase freezes everyone, spectators included,
		// while deathmatch warmup freezes only active players.
		if (sPlayer.getCurrentGame().isGameInPreGame() || sPlayer.getCurrentGame().isGameInDeathmatchWarmup() && sPlayer.isPlayer()) {
			// Only moves that change X or Z reach this point, so looking around and purely
			// vertical movement stay free. Horizontal moves are reverted to the start position and
			// a hiss is played to the mover.
			event.setTo(event.getFrom());
			sPlayer.getPlayer().playSound(sPlayer.getPlayer().getLocation(), Sound.CREEPER_HISS, 1, 1);
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		final SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

		if (sPlayer == null)
			return;

		// startsWith("/sg") already covers "/sg ", so any message beginning with /sg passes, such
		// as /sg or /sgjoin. Operators and players without a record are never blocked.
		if (!event.getPlayer().isOp() && !event.getMessage().startsWith("/sg ") && !event.getMessage().startsWith("/sg")) {
			event.getPlayer().sendMessage(MessageHandler.getString("prefix") + "\u00a74You can't use commands while playing!");
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		final SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

		if (sPlayer == null)
			return;

		// During the lobby phase nobody's interactions are restricted.
		if (sPlayer.getCurrentGame().isGameInLobby())
			return;

		// Only block clicks are filtered. Clicks in the air and physical triggers go through even
		// for spectators.
		if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && !event.getAction().equals(Action.LEFT_CLICK_BLOCK))
			return;

		if (sPlayer.isSpectator())
			event.setCancelled(true);

	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerDamageEvent(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			final Player player = (Player) event.getEntity();
			final SGCPlayer sPlayer = gameManager.getPlayer(player.getName());

			if (sPlayer == null)
				return;

			// In the pre-PvP phase every damage cause to a registered player is cancelled,
			// including fall and environment damage.
			if(sPlayer.getCurrentGame().isGameInPrePVP()) event.setCancelled(true);
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerDamage(EntityDamageByEntityEvent event) {
		// The attacker is resolved from a direct player hit or from the shooter of an arrow. Other
		// damagers, such as mobs or non-arrow projectiles, leave attacker null.
		Player attacker = null;
		Player defender = null;
		SGCPlayer sAttacker = null, sDefender = null;
		if (event.getDamager().getType().equals(EntityType.PLAYER)) {
			attacker = (Player) event.getDamager();
			sAttacker = gameManager.getPlayer(attacker.getName());
		}

		if (event.getDamager().getType().equals(EntityType.ARROW)) {
			final Arrow arrow = (Arrow) event.getDamager();
			if (arrow.getShooter() != null && arrow.getShooter().getType().equals(EntityType.PLAYER)) {
				attacker = (Player) arrow.getShooter();
				sAttacker = gameManager.getPlayer(attacker.getName());
			}
		}

		if (event.getEntity().getType().equals(EntityType.PLAYER)) {
			defender = (Player) event.getEntity();
			sDefender = gameManager.getPlayer(defender.getName());
		}

		// Bails out only when neither side is a Bukkit player. A player without a game record
		// still falls through, and the branches below treat a null SGCPlayer as being outside any
		// game.
		if (attacker == null && defender == null)
			return;

		// Registered attacker against a mob or an unregistered player: the hit is blocked unless
		// the attacker's game is in survival or deathmatch.
		if (sAttacker != null && sDefender == null) {
			if (!sAttacker.getCurrentGame().isGameInSurvival() && !sAttacker.getCurrentGame().isGameInDeathmatch()) {
				event.setDamage(0);
				event.setCancelled(true);
			}
			return;

		} else if (sAttacker == null && sDefender != null) {
			if (sDefender.getCurrentGame().isGameInSurvival() || sDefender.getCurrentGame().isGameInDeathmatch())
				return;

			if (event.getCause().equals(EntityDamageEvent.DamageCause.POISON) ||
					event.getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE) ||
					event.getCause().equals(EntityDamageEvent.DamageCause.MAGIC) ||
					event.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)) {
				event.setDamage(0);
				event.setCancelled(true);
			} else return;
		} else if (sAttacker != null && sDefender != null) {
			// A cancellation for players in different games stands even if the next check returns,
			// because returning does not undo it. Hits within one game then pass only in survival
			// or deathmatch.
			if (!sAttacker.getCurrentGame().equals(sDefender.getCurrentGame())) {
				event.setDamage(0);
				event.setCancelled(true);
			}
			if (sAttacker.getCurrentGame().isGameInSurvival() || sAttacker.getCurrentGame().isGameInDeathmatch())
				return;

			event.setDamage(0);
			event.setCancelled(true);
			return;
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerDeath(PlayerDeathEvent event) {
		final String playerName = event.getEntity().getName();

		SGCPlayer sPlayer = gameManager.getPlayer(playerName);

		Player player = event.getEntity();
		Player killer = player.getKiller();
		cfg = Core.playerstats;

		if (sPlayer == null)
			return;

		// A spectator's death changes no state and records no stats.
		if (sPlayer.isSpectator())
			return;

		// Plays thunder through the world from the victim's position, then a separate ambience
		// sound to the victim alone.
		playThunderSound(event.getEntity());
		event.getEntity().playSound(event.getEntity().getLocation(), Sound.AMBIENCE_THUNDER, 1.0F, 1.0F);

		sPlayer.makeSpectator();
		sPlayer.hide();
		sPlayer.broadcast(ChatColor.RED + Game.LIMITER);
		sPlayer.broadcast("\u00a72You are spectating because you either joined too late or died in battle.");
		sPlayer.broadcast(ChatColor.RED + Game.LIMITER);
		// A null death message suppresses the broadcast. Health and food are set to 20.
		event.setDeathMessage(null);
		event.getEntity().setHealth(20d);
		event.getEntity().setFoodLevel(20);

		// The game's own death handling runs before any stats are written.
		sPlayer.getCurrentGame().onPlayerDeath(sPlayer);

		// A death is counted whether or not there is a killer, and is saved at once.
		cfg.set("players." + player.getName() + ".deaths", cfg.getInt("players." + player.getName() + ".deaths") + 1);
		player.sendMessage(MessageHandler.getString("player-stats-death"));
		Core.savePlayerStats();

		// getKiller returns a Player or null, so this acts as a null check. Kill stats change only
		// when another player got the kill.
		if(killer instanceof Player) {
			int deathPerc = cfg.getInt("death-lost-percentage");
			int killerPoints = cfg.getInt("killer-points-give");
			int victimPoints = cfg.getInt("victim-points-take");
			int playerPoints = cfg.getInt("players." + player.getName() + ".points");
			// perc is taken from the victim's points before they are reduced below.
			int perc = getPercentage(playerPoints, deathPerc);

			// The killer gains killer-points-give and the victim loses victim-points-take, with no
			// lower bound applied. total-gained-points grows by perc, not by the points actually
			// awarded.
			cfg.set("players." + killer.getName() + ".points", cfg.getInt("players." + killer.getName() + ".points") + killerPoints);
			cfg.set("players." + player.getName() + ".points", cfg.getInt("players." + player.getName() + ".points") - victimPoints);
			cfg.set("players." + killer.getName() + ".total-gained-points", cfg.getInt("players." + killer.getName() + ".total-gained-points") + perc);

			cfg.set("players." + killer.getName() + ".kills", cfg.getInt("players." + killer.getName() + ".kills") + 1);
			killer.sendMessage(MessageHandler.getString("player-stats-kill"));

			Core.savePlayerStats();

			// Both messages are read from config, & colour codes are translated, and %POINTS% is
			// replaced with the configured amounts.
			if(cfg.getBoolean("death-message.enabled")) {
				String killerMsg = cfg.getString("death-message.killer-message");
				String victimMsg = cfg.getString("death-message.victim-message");
				killerMsg = ChatColor.translateAlternateColorCodes('&',  killerMsg);
				victimMsg = ChatColor.translateAlternateColorCodes('&', victimMsg);
				killerMsg = killerMsg.replace("%POINTS%", Integer.toString(killerPoints));
				victimMsg = victimMsg.replace("%POINTS%", Integer.toString(victimPoints));
				killer.sendMessage(MessageHandler.getString("prefix") + killerMsg);
				player.sendMessage(MessageHandler.getString("prefix") + victimMsg);
			}
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onFoodLevelChange(FoodLevelChangeEvent event) {
		if (!event.getEntityType().equals(EntityType.PLAYER))
			return;

		final Player player = (Player) event.getEntity();
		final SGCPlayer sPlayer = gameManager.getPlayer(player.getName());

		if (sPlayer == null)
			return;

		// Spectators are held at full food. Active players lose hunger as normal.
		if (sPlayer.isSpectator()) {
			event.setCancelled(true);
			event.setFoodLevel(20);
			return;
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerDisconnect(PlayerQuitEvent event) {
		event.setQuitMessage(null);
		updatePlayerOnDisconnect(event.getPlayer());
	}

	private void updatePlayerOnDisconnect(Player player) {

		SGCPlayer sPlayer = gameManager.getPlayer(player.getName());

		if (sPlayer == null)
			return;

		// Each non-empty slot from getContents is dropped at the player's position before they are
		// removed from the game.
		for(ItemStack stack : player.getInventory().getContents()) {
			if(stack != null && !stack.getType().equals(Material.AIR))
				player.getWorld().dropItemNaturally(player.getLocation(), stack);
		}

		Core.gameManager.playerQuitGame(sPlayer.getPlayerName());
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerKick(PlayerKickEvent event) {
		// A kick gets the same drop-and-remove handling as a quit.
		updatePlayerOnDisconnect(event.getPlayer());
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerItemPickUp(PlayerPickupItemEvent event) {

		final SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

		if (sPlayer == null)
			return;

		final Material type = event.getItem().getItemStack().getType();

		// Block-type items pass only if they are on this list, and that holds for spectators and
		// players alike. Non-block items are refused only to spectators, so a spectator can still
		// pick up a vine.
		if (type.isBlock()) {
			if (!type.equals(Material.VINE) && !type.equals(Material.BROWN_MUSHROOM) && !type.equals(Material.RED_MUSHROOM) && !type.equals(Material.MELON) && !type.equals(Material.WHEAT))
				event.setCancelled(true);

			return;
		} else {
			if (sPlayer.isSpectator())
				event.setCancelled(true);

			return;
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerDropItem(PlayerDropItemEvent event) {
		final SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

		if (sPlayer == null)
			return;

		final Material type = event.getItemDrop().getItemStack().getType();

		// The same material rule as pickup applies to drops.
		if (type.isBlock()) {
			if (!type.equals(Material.VINE) && !type.equals(Material.BROWN_MUSHROOM) && !type.equals(Material.RED_MUSHROOM) && !type.equals(Material.MELON) && !type.equals(Material.WHEAT))
				event.setCancelled(true);

			return;
		} else {
			if (sPlayer.isSpectator()) {
				event.setCancelled(true);
				return;
			}
			// Only non-block items dropped by active players are handed to the game's
			// addItemUpdate.
			sPlayer.getCurrentGame().addItemUpdate(event.getItemDrop());
			return;
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerTeleport(PlayerTeleportEvent event) {
		final SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());

		if (sPlayer == null)
			return;

		// Only active players are restricted. End portal, nether portal, command and ender pearl
		// teleports are cancelled, while other causes, such as plugin teleports, go through.
		if (sPlayer.isPlayer())
			if (event.getCause() == PlayerTeleportEvent.TeleportCause.END_PORTAL
					|| event.getCause() == PlayerTeleportEvent.TeleportCause.COMMAND
					|| event.getCause() == PlayerTeleportEvent.TeleportCause.NETHER_PORTAL
					|| event.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL)
				event.setCancelled(true);


	}

	/**
	 * Uses CraftBukkit and NMS classes tied to v1_7_R3 to play thunder at volume 10000 and pitch
	 * 2. The high volume widens the range at which it is heard.
	 */
	private void playThunderSound(Entity entity)
	{
		CraftWorld cWorld = (CraftWorld) entity.getWorld();
		cWorld.getHandle().makeSound(((CraftEntity)entity).getHandle(), "ambient.weather.thunder", 10000.0F, 2.0F);
	}

	/**
	 * Divides before multiplying, so the result is truncated to whole hundreds first. For 199
	 * points and 50 percent it returns (199/100)*50 = 50, and below 100 points it returns 0.
	 */
	private int getPercentage(int number, int percentage)
	{
		return (number / 100) * percentage;
	}

}
