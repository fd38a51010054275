// Stand-in for the server (CraftBukkit): the console's lines, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.confuser.barapi.BarAPI;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_7_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftProjectile;
import org.bukkit.craftbukkit.v1_7_R3.inventory.CraftMetaLeatherArmor;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;

/** Runs console lines (the verbs listed in the README) on the main thread; what they print goes through the server. */
public class Console {
	/**
	 * Drives the plugin from typed lines, where a server would get players' actions from their
	 * clients. Each line other than stop and wait runs on the scheduler's main thread, and execute
	 * blocks until that line is done. Player verbs fire the event that a client's action would,
	 * then apply a simpler outcome than the server does, as noted below.
	 */
	private static final String[] ARMOUR = {"boots", "leggings", "chestplate", "helmet"};

	private final CraftServer server;

	public Console(CraftServer server) {
		this.server = server;
	}

	/** Runs one line and returns when it is done; false after {@code stop}. */
	public boolean execute(final String line) {
		final String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty() || w[0].startsWith("#")) return true;
		if (w[0].equals("stop")) {
			server.shutdown();
			return false;
		}
		if (w[0].equals("wait") && w.length == 2) {
			try {
				Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
			} catch (NumberFormatException e) {
				server.print("Not a number: " + w[1]);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return true;
		}
		server.getScheduler().runAndWait(new Runnable() {
			public void run() {
				try {
					runLine(line.trim(), w);
				} catch (BadLine e) {
					server.print(e.getMessage());
				} catch (RuntimeException e) {
					server.print("Cannot run '" + line.trim() + "': " + e);
				}
			}
		});
		return true;
	}

	private static final class BadLine extends RuntimeException {
		BadLine(String message) {
			super(message);
		}
	}

	private void runLine(String line, String[] w) {
		CraftWorld world = server.getWorld("world");
		if (w[0].equals("connect") && (w.length == 2 || w.length == 3 && w[2].equals("op"))) {
			if (server.getPlayerExact(w[1]) != null) throw new BadLine(w[1] + " is already online");
			server.connect(w[1], w.length == 3);
		} else if (w[0].equals("block") && w.length == 5) {
			world.getBlockAt(num(w[1]), num(w[2]), num(w[3])).setType(material(w[4]));
		} else if (w[0].equals("look") && w.length == 4) {
			look(world.getBlockAt(num(w[1]), num(w[2]), num(w[3])));
		} else if (w.length >= 2 && server.getPlayerExact(w[0]) != null) {
			playerLine(server.getPlayerExact(w[0]), line, w, world);
		} else {
			throw new BadLine("Cannot read the line (unknown verb or player): " + line);
		}
	}

	private void playerLine(CraftPlayer p, String line, String[] w, CraftWorld world) {
		String verb = w[1];
		int n = w.length;
		if (verb.startsWith("/")) {
			server.playerCommand(p, line.split("\\s+", 2)[1]);
		} else if (verb.equals("chat") && n >= 3) {
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, line.split("\\s+", 3)[2]);
			server.callEvent(e);
			if (!e.isCancelled()) server.print(String.format(e.getFormat(), p.getName(), e.getMessage()));
		} else if (verb.equals("move") && n == 5) {
			Location from = p.getLocation();
			Location to = new Location(world, dbl(w[2]), dbl(w[3]), dbl(w[4]), from.getYaw(), from.getPitch());
			PlayerMoveEvent e = new PlayerMoveEvent(p, from, to);
			server.callEvent(e);
			if (!e.isCancelled()) p.moveTo(e.getTo());
		} else if (verb.equals("tp") && n == 5) {
			Location from = p.getLocation();
			p.teleport(new Location(world, dbl(w[2]), dbl(w[3]), dbl(w[4]), from.getYaw(), from.getPitch()), TeleportCause.COMMAND);
		} else if (verb.equals("give") && (n == 3 || n == 4)) {
			Map<Integer, ItemStack> left = p.getInventory().addItem(new ItemStack(material(w[2]), n == 4 ? num(w[3]) : 1));
			if (!left.isEmpty()) server.print(p.getName() + "'s inventory is full");
		} else if (verb.equals("hold") && n == 3) {
			p.getInventory().setHeldItemSlot(num(w[2]));
		} else if (verb.equals("right") && (n == 2 || n == 5)) {
			CraftBlock b = n == 5 ? block(world, w, 2) : null;
			if (interact(p, b == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, b) && b != null && CraftWorld.isChest(b.getTypeId())) {
				p.openInventory(((Chest) b.getState()).getInventory());
			}
		} else if (verb.equals("left") && n == 5) {
			interact(p, Action.LEFT_CLICK_BLOCK, block(world, w, 2));
		} else if (verb.equals("step") && n == 5) {
			interact(p, Action.PHYSICAL, block(world, w, 2));
		} else if (verb.equals("click") && n == 3) {
			click(p, num(w[2]));
		} else if (verb.equals("use") && n == 3) {
			server.callEvent(new PlayerInteractEntityEvent(p, player(w[2])));
		} else if (verb.equals("hit") && n >= 3 && n <= 5) {
			hit(p, player(w[2]), Arrays.copyOfRange(w, 3, n));
		} else if (verb.equals("hurt") && n <= 3) {
			p.damage(n == 3 ? dbl(w[2]) : 1, null);
		} else if (verb.equals("break") && n == 5) {
			CraftBlock b = block(world, w, 2);
			BlockBreakEvent e = new BlockBreakEvent(b, p);
			server.callEvent(e);
			// Only the block turns to air and no items drop, whereas the server drops the block's
			// items when a player in survival mode breaks it.
			if (!e.isCancelled()) b.setType(Material.AIR);
		} else if (verb.equals("place") && n == 6) {
			CraftBlock b = block(world, w, 2);
			Material m = material(w[5]);
			BlockState old = b.getState();
			b.setType(m);
			BlockPlaceEvent e = new BlockPlaceEvent(b, old, new ItemStack(m, 1), p);
			server.callEvent(e);
			if (e.isCancelled()) b.setTypeIdAndData(old.getTypeId(), old.getRawData(), false);
		} else if (verb.equals("sign") && n >= 6) {
			sign(p, block(world, w, 2), line.split("\\s+", 6)[5]);
		} else if (verb.equals("inv") && n == 2) {
			inv(p);
		} else if (verb.equals("quit") && n == 2) {
			server.quit(p);
		} else {
			throw new BadLine("Cannot read the line (unknown verb): " + line);
		}
	}

	/** PlayerInteractEvent with the held item; true when not cancelled. */
	private boolean interact(CraftPlayer p, Action action, CraftBlock b) {
		ItemStack hand = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
		PlayerInteractEvent e = new PlayerInteractEvent(p, action, hand, b);
		server.callEvent(e);
		return !e.isCancelled();
	}

	/** Unless cancelled, the stack in that slot of the open inventory goes into the clicker's own. */
	private void click(CraftPlayer p, int slot) {
		InventoryView view = p.getOpenInventory();
		if (view == null) throw new BadLine(p.getName() + " has no inventory open");
		Inventory top = view.getTopInventory();
		if (slot < 0 || slot >= top.getSize()) throw new BadLine("No slot " + slot + " in " + top.getTitle());
		InventoryClickEvent e = new InventoryClickEvent(view, slot);
		server.callEvent(e);
		ItemStack item = top.getItem(slot);
		if (e.isCancelled() || item == null) return;
		// A plain click on the server lifts the stack onto the cursor, but this works like a
		// shift-click: the stack goes straight into the clicker's inventory. Whatever addItem
		// could not fit is keyed 0, because one stack was passed, and it stays in the slot.
		Map<Integer, ItemStack> left = p.getInventory().addItem(item.clone());
		top.setItem(slot, left.isEmpty() ? null : left.get(0));
	}

	private void hit(CraftPlayer p, CraftPlayer other, String[] rest) {
		Class<?> kind = null;
		int i = 0;
		if (rest.length > 0 && !rest[0].matches("[-0-9.]+")) {
			String k = rest[i++];
			kind = k.equals("arrow") ? Arrow.class : k.equals("egg") ? Egg.class : k.equals("snowball") ? Snowball.class
					: k.equals("pearl") ? EnderPearl.class : null;
			if (kind == null) throw new BadLine("Not a projectile (arrow, egg, snowball, pearl): " + k);
		}
		if (rest.length > i + 1) throw new BadLine("Too many words after hit");
		double damage = rest.length > i ? dbl(rest[i]) : 1;
		// The projectile is made at the shooter only to act as the damager, and it is removed at
		// once. So it never flies or lands as a shot on the server would.
		Entity damager = kind == null ? p : CraftProjectile.create(kind, p.getLocation(), p);
		other.damage(damage, damager);
		if (kind != null) damager.remove();
	}

	private void sign(CraftPlayer p, CraftBlock b, String text) {
		if (!CraftWorld.isSign(b.getTypeId())) b.setType(Material.SIGN_POST);
		String[] given = text.split("\\|", -1);
		String[] lines = new String[4];
		for (int i = 0; i < 4; i++) lines[i] = i < given.length ? given[i] : "";
		SignChangeEvent e = new SignChangeEvent(b, p, lines);
		server.callEvent(e);
		if (!e.isCancelled()) b.getWorld().setSignLines(b.getX(), b.getY(), b.getZ(), e.getLines());
	}

	private void inv(CraftPlayer p) {
		Location l = p.getLocation();
		server.print(p.getName() + ": " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ()
				+ ", health " + p.getHealth() + ", food " + p.getFoodLevel() + ", walk speed " + p.getWalkSpeed()
				+ ", " + p.getGameMode());
		List<String> effects = new ArrayList<String>();
		for (PotionEffect e : p.getActivePotionEffects()) {
			effects.add(e.getType().getName() + " " + e.getAmplifier() + " for " + e.getDuration());
		}
		server.print("  effects: " + (effects.isEmpty() ? "none" : join(effects)));
		String bar = BarAPI.getMessage(p);
		server.print("  bar: " + (bar == null ? "none" : bar));
		List<String> from = new ArrayList<String>();
		for (CraftPlayer o : server.getOnlinePlayers()) if (!o.canSee(p)) from.add(o.getName());
		server.print("  hidden from: " + (from.isEmpty() ? "nobody" : join(from)));
		InventoryView view = p.getOpenInventory();
		server.print("  open: " + (view == null ? "nothing" : view.getTopInventory().getTitle()));
		ItemStack[] slots = p.getInventory().getContents();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) server.print("  slot " + i + (i == p.getInventory().getHeldItemSlot() ? " (held)" : "") + ": " + describe(slots[i]));
		}
		ItemStack[] armour = p.getInventory().getArmorContents();
		for (int i = 0; i < 4; i++) if (armour[i] != null) server.print("  " + ARMOUR[i] + ": " + describe(armour[i]));
	}

	private void look(CraftBlock b) {
		Material type = b.getType();
		server.print(b.getX() + " " + b.getY() + " " + b.getZ() + ": " + (type == null ? "id " + b.getTypeId() : type)
				+ (b.getData() != 0 ? ":" + b.getData() : ""));
		if (CraftWorld.isChest(b.getTypeId())) {
			Inventory inv = ((Chest) b.getState()).getInventory();
			for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) server.print("  slot " + i + ": " + describe(inv.getItem(i)));
		} else if (CraftWorld.isSign(b.getTypeId())) {
			String[] lines = b.getWorld().getSignLines(b.getX(), b.getY(), b.getZ());
			for (int i = 0; i < 4; i++) server.print("  line " + (i + 1) + ": " + lines[i]);
		}
	}

	/** TYPE xAMOUNT, then the damage, name, lore and leather colour where there are any. */
	static String describe(ItemStack s) {
		StringBuilder b = new StringBuilder().append(s.getType()).append(" x").append(s.getAmount());
		if (s.getDurability() != 0) b.append(" damage ").append(s.getDurability());
		ItemMeta m = s.getItemMeta();
		if (m != null && m.getDisplayName() != null) b.append(" name \"").append(m.getDisplayName()).append('"');
		if (m != null && m.getLore() != null) b.append(" lore ").append(m.getLore());
		if (m instanceof LeatherArmorMeta && !((LeatherArmorMeta) m).getColor().equals(CraftMetaLeatherArmor.DEFAULT_LEATHER_COLOR)) {
			b.append(" colour ").append(((LeatherArmorMeta) m).getColor());
		}
		return b.toString();
	}

	private static String join(List<String> parts) {
		StringBuilder b = new StringBuilder();
		for (String s : parts) b.append(b.length() == 0 ? "" : ", ").append(s);
		return b.toString();
	}

	private CraftPlayer player(String name) {
		CraftPlayer p = server.getPlayerExact(name);
		if (p == null) throw new BadLine("No player online named " + name);
		return p;
	}

	private static CraftBlock block(CraftWorld world, String[] w, int at) {
		return world.getBlockAt(num(w[at]), num(w[at + 1]), num(w[at + 2]));
	}

	private static Material material(String name) {
		Material m = Material.matchMaterial(name);
		if (m == null) throw new BadLine("Unknown material: " + name);
		return m;
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			throw new BadLine("Not a whole number: " + s);
		}
	}

	private static double dbl(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			throw new BadLine("Not a number: " + s);
		}
	}
}
