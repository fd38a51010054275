// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
	void playSound(Location location, Sound sound, float volume, float pitch);

	void playEffect(Location location, Effect effect, int data);

	void setWalkSpeed(float speed);

	int getFoodLevel();

	void setFoodLevel(int level);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	boolean canSee(Player player);

	void updateInventory();
}
