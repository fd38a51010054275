// Stand-in for the server (CraftBukkit): the world, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_7_R3.block.CraftChest;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftFallingBlock;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftFirework;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftLightningStrike;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftProjectile;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftTNTPrimed;
import org.bukkit.craftbukkit.v1_7_R3.inventory.CraftInventory;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;

/** Blocks (AIR unless set) kept sparsely by position, chest and sign contents, chunks, entities. */
public class CraftWorld implements World {
	private final CraftServer server;
	private final String name;
	private final Map<Long, Integer> blocks = new ConcurrentHashMap<Long, Integer>();
	private final Set<Long> tiles = java.util.Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
	private final Map<Long, CraftInventory> chests = new ConcurrentHashMap<Long, CraftInventory>();
	private final Map<Long, String[]> signs = new ConcurrentHashMap<Long, String[]>();
	private final Set<Long> loadedChunks = java.util.Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
	private final List<CraftEntity> entities = new CopyOnWriteArrayList<CraftEntity>();
	private final Handle handle = new Handle();

	CraftWorld(CraftServer server, String name) {
		this.server = server;
		this.name = name;
	}

	/** Stands in for the game's own world object; it plays no sounds. */
	public static final class Handle {
		public void makeSound(CraftEntity.Handle entity, String sound, float volume, float pitch) {
		}
	}

	public Handle getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	private static long key(int x, int y, int z) {
		return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
	}

	private static long chunkKey(int cx, int cz) {
		return (long) cx << 32 | (cz & 0xFFFFFFFFL);
	}

	private static long chunkOf(long blockKey) {
		return chunkKey((int) (blockKey >> 38) >> 4, (int) (blockKey << 26 >> 38) >> 4);
	}

	public static boolean isChest(int id) {
		return id == Material.CHEST.getId() || id == Material.TRAPPED_CHEST.getId();
	}

	public static boolean isSign(int id) {
		return id == Material.SIGN_POST.getId() || id == Material.WALL_SIGN.getId();
	}

	public int getTypeId(int x, int y, int z) {
		Integer b = blocks.get(key(x, y, z));
		return b == null ? 0 : b >> 8;
	}

	public byte getData(int x, int y, int z) {
		Integer b = blocks.get(key(x, y, z));
		return b == null ? 0 : (byte) (b & 0xFF);
	}

	/** Sets a block; a chest's contents or a sign's lines go when it stops being one. */
	public void setBlock(int x, int y, int z, int id, int data) {
		long k = key(x, y, z);
		if (id == 0) {
			blocks.remove(k);
		} else {
			blocks.put(k, id << 8 | (data & 0xFF));
		}
		if (!isChest(id)) chests.remove(k);
		if (!isSign(id)) signs.remove(k);
		if (isChest(id) || isSign(id)) {
			tiles.add(k);
		} else {
			tiles.remove(k);
		}
	}

	/** The 27 slots kept for the chest at this position. */
	public CraftInventory chestInventory(final CraftBlock b) {
		long k = key(b.getX(), b.getY(), b.getZ());
		CraftInventory inv = chests.get(k);
		if (inv == null) {
			inv = new CraftInventory(new CraftChest(b), 27, "container.chest");
			CraftInventory old = ((ConcurrentHashMap<Long, CraftInventory>) chests).putIfAbsent(k, inv);
			if (old != null) inv = old;
		}
		return inv;
	}

	/** A copy of the four lines of the sign at this position. */
	public String[] getSignLines(int x, int y, int z) {
		String[] lines = signs.get(key(x, y, z));
		return lines == null ? new String[] {"", "", "", ""} : lines.clone();
	}

	public void setSignLines(int x, int y, int z, String[] lines) {
		String[] copy = new String[4];
		for (int i = 0; i < 4; i++) copy[i] = lines != null && i < lines.length && lines[i] != null ? lines[i] : "";
		signs.put(key(x, y, z), copy);
	}

	public CraftBlock getBlockAt(int x, int y, int z) {
		return new CraftBlock(this, x, y, z);
	}

	public CraftBlock getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public CraftChunk getChunkAt(int cx, int cz) {
		// Bukkit loads the chunk it returns, but this stub makes a new object each call without
		// loading it, so the chunk is not added to getLoadedChunks.
		return new CraftChunk(this, cx, cz);
	}

	public CraftChunk getChunkAt(Location location) {
		return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
	}

	/** Chunks loaded by loadChunk, or holding a chest or sign, or a player. */
	public Chunk[] getLoadedChunks() {
		TreeSet<Long> keys = new TreeSet<Long>(loadedChunks);
		for (long k : tiles) keys.add(chunkOf(k));
		for (CraftPlayer p : server.getOnlinePlayers()) {
			Location l = p.getLocation();
			if (l.getWorld() == this) keys.add(chunkKey(l.getBlockX() >> 4, l.getBlockZ() >> 4));
		}
		List<Chunk> list = new ArrayList<Chunk>();
		for (long k : keys) list.add(getChunkAt((int) (k >> 32), (int) k));
		return list.toArray(new Chunk[0]);
	}

	public void loadChunk(Chunk chunk) {
		CraftChunk c = (CraftChunk) chunk;
		loadedChunks.add(chunkKey(c.getX(), c.getZ()));
	}

	/** The chests and signs in the chunk, as block states. */
	List<CraftBlock> tileBlocks(int cx, int cz) {
		long ck = chunkKey(cx, cz);
		List<CraftBlock> list = new ArrayList<CraftBlock>();
		for (long k : new TreeSet<Long>(tiles)) {
			if (chunkOf(k) == ck) list.add(getBlockAt((int) (k >> 38), (int) (k << 52 >> 52), (int) (k << 26 >> 38)));
		}
		return list;
	}

	/** The players in this world, then the other entities, in the order they came. */
	public List<Entity> getEntities() {
		List<Entity> list = new ArrayList<Entity>();
		for (CraftPlayer p : server.getOnlinePlayers()) if (p.getWorld() == this) list.add(p);
		for (CraftEntity e : entities) if (!e.isDead()) list.add(e);
		return list;
	}

	public <T extends Entity> T add(T entity) {
		entities.add((CraftEntity) entity);
		return entity;
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		CraftEntity e;
		if (type == TNTPrimed.class) {
			e = new CraftTNTPrimed(location);
		} else if (type == Firework.class) {
			e = new CraftFirework(location);
		} else if (type == Arrow.class || type == Egg.class || type == Snowball.class || type == EnderPearl.class) {
			e = CraftProjectile.create(type, location, null);
		} else {
			// Only these six entity types can be spawned; Bukkit spawns many more kinds.
			throw new IllegalArgumentException("Cannot spawn an entity for " + type.getName());
		}
		return type.cast(add(e));
	}

	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		return add(new CraftFallingBlock(location, material, data));
	}

	public Item dropItem(Location location, ItemStack item) {
		return add(new CraftItem(location, item));
	}

	public Item dropItemNaturally(Location location, ItemStack item) {
		// Bukkit offsets a naturally dropped item by a small random amount, but here it lands
		// exactly at the location, as with dropItem.
		return dropItem(location, item);
	}

	public boolean createExplosion(Location location, float power, boolean setFire) {
		// setFire is ignored. Unlike Bukkit's explosion, this sets no fire, damages no entities
		// and drops no items; it only turns the listed blocks to air.
		return explode(null, location, power);
	}

	/** EntityExplodeEvent with the non-air blocks within the power's radius; unless cancelled they become air. */
	public boolean explode(Entity source, Location at, float power) {
		int r = (int) Math.ceil(power);
		int cx = at.getBlockX(), cy = at.getBlockY(), cz = at.getBlockZ();
		List<Block> list = new ArrayList<Block>();
		for (int x = -r; x <= r; x++) {
			for (int y = -r; y <= r; y++) {
				for (int z = -r; z <= r; z++) {
					if (x * x + y * y + z * z <= power * power && getTypeId(cx + x, cy + y, cz + z) != 0) {
						list.add(getBlockAt(cx + x, cy + y, cz + z));
					}
				}
			}
		}
		EntityExplodeEvent event = new EntityExplodeEvent(source, at.clone(), list);
		server.callEvent(event);
		if (event.isCancelled()) return false;
		for (Block b : event.blockList()) b.setType(Material.AIR);
		return true;
	}

	public LightningStrike strikeLightningEffect(Location location) {
		return new CraftLightningStrike(location);
	}

	public void playEffect(Location location, Effect effect, int data) {
	}

	public <T> void playEffect(Location location, Effect effect, T data) {
	}

	/**
	 * setTime, setStorm and setThundering ignore their arguments, so nothing changes here, where
	 * Bukkit would set the world's time and weather.
	 */
	public void setTime(long time) {
	}

	public void setStorm(boolean storm) {
	}

	public void setThundering(boolean thundering) {
	}

	void tick() {
		for (CraftEntity e : entities) {
			if (!e.isDead()) e.tick();
			if (e.isDead()) entities.remove(e);
		}
	}

	@Override
	public String toString() {
		return "CraftWorld{name=" + name + "}";
	}
}
