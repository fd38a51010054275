// Stand-in for the server's API (Bukkit), so the plugin runs without a server.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

/**
 * Declares only a subset of the methods of Bukkit's World interface.
 */
public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);

	Block getBlockAt(Location location);

	Chunk getChunkAt(Location location);

	Chunk[] getLoadedChunks();

	void loadChunk(Chunk chunk);

	List<Entity> getEntities();

	<T extends Entity> T spawn(Location location, Class<T> type);

	@Deprecated
	FallingBlock spawnFallingBlock(Location location, Material material, byte data);

	Item dropItem(Location location, ItemStack item);

	Item dropItemNaturally(Location location, ItemStack item);

	boolean createExplosion(Location location, float power, boolean setFire);

	LightningStrike strikeLightningEffect(Location location);

	void playEffect(Location location, Effect effect, int data);

	<T> void playEffect(Location location, Effect effect, T data);

	void setTime(long time);

	void setStorm(boolean storm);

	void setThundering(boolean thundering);
}
