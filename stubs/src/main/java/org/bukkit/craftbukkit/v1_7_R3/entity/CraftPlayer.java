// Stand-in for the server (CraftBukkit): an online player, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_7_R3.CraftServer;
import org.bukkit.craftbukkit.v1_7_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Messages it receives are kept and printed as "[name] text". */
public class CraftPlayer extends CraftEntity implements Player {
	private final CraftServer server;
	private final String name;
	private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final Map<PotionEffectType, Long> effectEnds = new HashMap<PotionEffectType, Long>();
	private final Set<Player> hidden = Collections.newSetFromMap(new ConcurrentHashMap<Player, Boolean>());
	private volatile boolean op;
	private volatile GameMode gameMode = GameMode.SURVIVAL;
	private volatile float walkSpeed = 0.2F;
	private volatile double health = 20;
	private volatile int foodLevel = 20;
	private volatile InventoryView view;
	private volatile Player killer;

	public CraftPlayer(CraftServer server, String name, Location location) {
		super(location);
		this.server = server;
		this.name = name;
		onGround = true;
	}

	public String getName() {
		return name;
	}

	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public boolean isValid() {
		return server.getPlayerExact(name) == this;
	}

	/** Players are not removed this way. */
	@Override
	public void remove() {
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** An op has every permission, others those plugin.yml gives {@code default: true}. */
	public boolean hasPermission(String permission) {
		return op || server.hasDefaultPermission(permission);
	}

	public CraftInventoryPlayer getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public InventoryView openInventory(final Inventory top) {
		view = new InventoryView() {
			public Inventory getTopInventory() {
				return top;
			}

			public CraftPlayer getPlayer() {
				return CraftPlayer.this;
			}
		};
		return view;
	}

	public void closeInventory() {
		view = null;
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	public void updateInventory() {
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float speed) {
		if (speed < -1 || speed > 1) throw new IllegalArgumentException(speed + " is not between -1 and 1");
		walkSpeed = speed;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > 20) throw new IllegalArgumentException("Health must be between 0 and 20");
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	/** Nothing burns in the stand-in. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public void playEffect(Location location, Effect effect, int data) {
	}

	/** This player no longer sees that one. */
	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	/** Replaces an effect of the same type; it ends after its duration in ticks. */
	public boolean addPotionEffect(PotionEffect effect) {
		synchronized (effects) {
			effects.remove(effect.getType());
			effects.put(effect.getType(), effect);
			effectEnds.put(effect.getType(), server.getScheduler().getCurrentTick() + effect.getDuration());
		}
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		synchronized (effects) {
			effects.remove(type);
			effectEnds.remove(type);
		}
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		synchronized (effects) {
			return new ArrayList<PotionEffect>(effects.values());
		}
	}

	@Override
	public void tick() {
		long now = server.getScheduler().getCurrentTick();
		synchronized (effects) {
			for (PotionEffectType type : new ArrayList<PotionEffectType>(effects.keySet())) {
				if (effectEnds.get(type) <= now) removePotionEffect(type);
			}
		}
	}

	/** The last player who hurt this one. */
	public Player getKiller() {
		return killer;
	}

	@Override
	public boolean teleport(Location location) {
		return teleport(location, TeleportCause.PLUGIN);
	}

	/** PlayerTeleportEvent; moves to its getTo() unless cancelled. */
	public boolean teleport(Location location, TeleportCause cause) {
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), location.clone(), cause);
		server.callEvent(event);
		if (event.isCancelled()) return false;
		setLocation(event.getTo());
		return true;
	}

	/** Moves without an event (the console fires the PlayerMoveEvent). */
	public void moveTo(Location location) {
		setLocation(location);
	}

	/**
	 * EntityDamageByEntityEvent (a player: ENTITY_ATTACK, a projectile: PROJECTILE) or, with no
	 * damager, EntityDamageEvent (FALL); unless cancelled the health drops by the event's damage.
	 */
	public void damage(double amount, Entity damager) {
		EntityDamageEvent event = damager == null ? new EntityDamageEvent(this, DamageCause.FALL, amount)
				: new EntityDamageByEntityEvent(damager, this,
						damager instanceof Projectile ? DamageCause.PROJECTILE : DamageCause.ENTITY_ATTACK, amount);
		server.callEvent(event);
		if (event.isCancelled()) return;
		Entity by = damager instanceof Projectile ? ((Projectile) damager).getShooter() : damager;
		if (by instanceof Player) killer = (Player) by;
		health = Math.max(0, health - event.getDamage());
		if (health <= 0) die();
	}

	/**
	 * The inventory goes into the drops list, PlayerDeathEvent, then the drops fall where the
	 * player died; with no respawn screen, health is back to 20 if the handlers left it at 0, and the
	 * killer is forgotten.
	 */
	private void die() {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack s : inventory.getContents()) if (s != null) drops.add(s);
		for (ItemStack s : inventory.getArmorContents()) if (s != null) drops.add(s);
		inventory.clear();
		inventory.setArmorContents(null);
		closeInventory();
		String message = killer == null ? name + " died" : name + " was slain by " + killer.getName();
		PlayerDeathEvent event = new PlayerDeathEvent(this, drops, message);
		server.callEvent(event);
		if (event.getDeathMessage() != null) server.print(event.getDeathMessage());
		for (ItemStack s : event.getDrops()) world.dropItemNaturally(getLocation(), s);
		if (health <= 0) health = 20;
		killer = null;
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}
}
