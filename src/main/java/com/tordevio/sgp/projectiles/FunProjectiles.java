/*
 * Reacts to players being hit by thrown eggs, snowballs and ender pearls with extra potion
 * effects, dropped items and chat messages. Each of the three handlers receives every
 * entity-damage-by-entity event and checks for a Player victim and its own projectile type, so at
 * most one of them acts on a given hit. The egg and pearl handlers draw from the shared Random
 * field. The pearl handler also needs a Player shooter, and it fills message templates from
 * MessageHandler with both names.
 */
package com.tordevio.sgp.projectiles;

import com.tordevio.sgp.managers.MessageHandler;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FunProjectiles implements Listener {
	
	/**
	 * One generator serves all handlers; nextDouble gives values in [0, 1), which the threshold
	 * checks below compare against.
	 */
	Random random = new Random();
	
	@EventHandler
	public void onEggHit(EntityDamageByEntityEvent e) {
		if(e.getEntity() instanceof Player) {
			if(e.getDamager() instanceof Egg) {
				Player p = (Player) e.getEntity();
				// Durations are in server ticks, 20 per second, so nausea lasts 7.5 s and hunger
				// 10 s; amplifier 1 is effect level II.
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 150, 1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 200, 1));
				double chance = random.nextDouble();
				// Roughly a 30% chance, since any value up to and including 0.30 passes.
				if(chance <= 0.30) {
					World world = p.getWorld();
					ItemStack fishy = new ItemStack(Material.RAW_FISH);
					// The same single-item stack is dropped three times, so three separate raw
					// fish item entities appear at the victim's location.
					for(int i = 0; i < 3; i++) {
						world.dropItem(p.getLocation(), fishy);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onSnowBallHit(EntityDamageByEntityEvent e) {
		if(e.getEntity() instanceof Player) {
			if(e.getDamager() instanceof Snowball) {
				Player p = (Player) e.getEntity();
				// Twenty ticks is one second, at amplifier 50, far above normal potion levels.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20, 50));
			}
		}
	}
	
	@EventHandler
	public void onEnderPearlHit(EntityDamageByEntityEvent e) {
		if(e.getEntity() instanceof Player) {
			if(e.getDamager() instanceof EnderPearl) {
				Player p = (Player) e.getEntity();
				EnderPearl ep = (EnderPearl) e.getDamager();
				// Pearls whose shooter is not a Player give no effect and no message.
				if(ep.getShooter() instanceof Player) {
				Player shooter = (Player) ep.getShooter();
				// One roll picks at most one outcome. The else-if chain is ordered by rising
				// threshold, so each band's width is its threshold minus the one before it. For
				// example, 0.105 fails 0.10 but passes 0.11 and gives fire resistance (a 1% band),
				// while 0.30 falls between 0.19 and 0.40 and gives poison (21%). Rolls above 0.90,
				// about 10% of them, match no branch and do nothing.
				double chance = random.nextDouble();
				if(chance <= 0.10) {
					// Each outcome lasts 100 ticks (5 s). The victim's message gets the shooter's
					// name for %shooter%, and the shooter's message gets the victim's name for
					// %player%.
					p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100, 2));
					p.sendMessage(MessageHandler.getString("pearl-player-jump").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-jump").replace("%player%", p.getName()));
				}else if(chance <= 0.11) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 100, 2));
					p.sendMessage(MessageHandler.getString("pearl-player-fireresist").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-fireresist").replace("%player%", p.getName()));
				}else if(chance <= 0.14) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1));
					p.sendMessage(MessageHandler.getString("pearl-player-weakness").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-weakness").replace("%player%", p.getName()));
				}else if(chance <= 0.15) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
					p.sendMessage(MessageHandler.getString("pearl-player-blindness").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-blindness").replace("%player%", p.getName()));
				}else if(chance <= 0.16) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1));
					p.sendMessage(MessageHandler.getString("pearl-player-slow").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-slow").replace("%player%", p.getName()));
				}else if(chance <= 0.17) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 1));
					p.sendMessage(MessageHandler.getString("pearl-player-confusion").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-confusion").replace("%player%", p.getName()));
				}else if(chance <= 0.19) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 100, 1));
					p.sendMessage(MessageHandler.getString("pearl-player-hunger").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-hunger").replace("%player%", p.getName()));
				}else if(chance <= 0.40) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 1));
					p.sendMessage(MessageHandler.getString("pearl-player-poison").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-poison").replace("%player%", p.getName()));
				}else if(chance <= 0.50) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 100, 1));
					p.sendMessage(MessageHandler.getString("pearl-player-wither").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-wither").replace("%player%", p.getName()));
				}else if(chance <= 0.60) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 2));
					p.sendMessage(MessageHandler.getString("pearl-player-regen").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-regen").replace("%player%", p.getName()));
				}else if(chance <= 0.70) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 100, 2));
					p.sendMessage(MessageHandler.getString("pearl-player-absorption").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-absorption").replace("%player%", p.getName()));
				}else if(chance <= 0.80) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100, 2));
					p.sendMessage(MessageHandler.getString("pearl-player-invis").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-invis").replace("%player%", p.getName()));
				}else if(chance <= 0.90) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 100, 2));
					p.sendMessage(MessageHandler.getString("pearl-player-healthboost").replace("%shooter%", shooter.getName()));
					shooter.sendMessage(MessageHandler.getString("pearl-shooter-healthboost").replace("%player%", p.getName()));
				}
				}
			}
		}
	}

}
