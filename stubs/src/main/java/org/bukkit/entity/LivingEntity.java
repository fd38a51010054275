// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Damageable {
	Player getKiller();

	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	Collection<PotionEffect> getActivePotionEffects();
}
