// Stand-in for the server (CraftBukkit), so the plugin runs without one.
package org.bukkit.craftbukkit.v1_7_R3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_7_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * One world "world", the online players, the plugins, the main thread. In-process:
 * {@code CraftServer s = CraftServer.start(out); s.loadPlugin(loader); ... s.shutdown();}
 */
public class CraftServer implements Server {
	private final PrintStream out;
	private final File workingFolder;
	private final CraftScheduler scheduler = new CraftScheduler(this);
	private final CraftPluginManager pluginManager = new CraftPluginManager(this);
	private final CraftWorld world = new CraftWorld(this, "world");
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final ConsoleCommandSender console = new CraftConsoleSender(this);
	private final List<Plugin> plugins = new CopyOnWriteArrayList<Plugin>();
	private final Map<String, PluginCommand> commands = new ConcurrentHashMap<String, PluginCommand>();
	private final Set<String> defaultPermissions = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
	private boolean stopped;

	public CraftServer(PrintStream out, File workingFolder) {
		this.out = out;
		this.workingFolder = workingFolder;
	}

	/** A server in the current folder, set as Bukkit's server, its main thread ticking. */
	public static CraftServer start(PrintStream out) {
		CraftServer server = new CraftServer(out, new File("").getAbsoluteFile());
		Bukkit.setServer(server);
		server.scheduler.start();
		return server;
	}

	/** Loads and enables the plugin whose plugin.yml the loader gives (a test's class path). */
	public Plugin loadPlugin(ClassLoader loader) throws IOException {
		URL yml = loader.getResource("plugin.yml");
		if (yml == null) throw new IOException("No plugin.yml on the class path");
		return loadPlugin(loader, yml);
	}

	/** Loads and enables a plugin jar. */
	public Plugin loadPlugin(File jar) throws IOException {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) throw new IOException("No plugin.yml in " + jar);
		return loadPlugin(loader, yml);
	}

	@SuppressWarnings("unchecked")
	private Plugin loadPlugin(ClassLoader loader, URL yml) throws IOException {
		Map<String, Object> desc;
		InputStream in = yml.openStream();
		try {
			desc = (Map<String, Object>) new Yaml().load(in);
		} finally {
			in.close();
		}
		String name = String.valueOf(desc.get("name"));
		final JavaPlugin plugin;
		try {
			plugin = (JavaPlugin) Class.forName(String.valueOf(desc.get("main")), true, loader).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IOException("Cannot make the main class of " + name, e);
		}
		File data = new File(workingFolder, "plugins/" + name);
		data.getParentFile().mkdirs();
		plugin.initialize(this, name, data);
		Object cmds = desc.get("commands");
		if (cmds instanceof Map) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) cmds).entrySet()) {
				// Only each command's name is kept; the aliases, usage and permission that Bukkit
				// reads from plugin.yml are ignored here, so an alias is an unknown command.
				commands.put(e.getKey().toLowerCase(Locale.ENGLISH), new PluginCommand(e.getKey(), plugin));
			}
		}
		Object perms = desc.get("permissions");
		if (perms instanceof Map) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) perms).entrySet()) {
				// Only a default of true is honoured; Bukkit also grants "op" defaults to
				// operators and "not op" defaults to everyone else, and it gives child
				// permissions, but here those grant nothing.
				Object def = e.getValue() instanceof Map ? ((Map<String, Object>) e.getValue()).get("default") : null;
				if (def != null && "true".equalsIgnoreCase(def.toString())) {
					defaultPermissions.add(e.getKey().toLowerCase(Locale.ENGLISH));
				}
			}
		}
		plugins.add(plugin);
		scheduler.runAndWait(new Runnable() {
			public void run() {
				try {
					plugin.onEnable();
				} catch (Throwable t) {
					logException("Error occurred while enabling " + plugin.getName(), t);
				}
			}
		});
		return plugin;
	}

	/** Disables the plugins and stops the main thread. */
	public void shutdown() {
		synchronized (this) {
			if (stopped) return;
			stopped = true;
		}
		scheduler.runAndWait(new Runnable() {
			public void run() {
				List<Plugin> list = new ArrayList<Plugin>(plugins);
				Collections.reverse(list);
				for (Plugin p : list) {
					try {
						p.onDisable();
					} catch (Throwable t) {
						logException("Error occurred while disabling " + p.getName(), t);
					}
				}
			}
		});
		scheduler.stop();
	}

	/** A console line, printed as it is. */
	public void print(String line) {
		synchronized (out) {
			out.println(line);
			out.flush();
		}
	}

	/** The message, then the exception with where it was thrown, then its cause. */
	public void logException(String message, Throwable t) {
		print(message);
		// Bukkit logs the whole stack trace; this stub prints only the top frame of the exception
		// and of its first cause.
		print(describe(t));
		if (t.getCause() != null && t.getCause() != t) print("Caused by: " + describe(t.getCause()));
	}

	private static String describe(Throwable t) {
		StackTraceElement[] trace = t.getStackTrace();
		return t + (trace.length > 0 ? " at " + trace[0] : "");
	}

	/** Called by the scheduler once a tick, on the main thread. */
	public void tick() {
		world.tick();
		for (Player p : getOnlinePlayers()) ((CraftPlayer) p).tick();
	}

	public void callEvent(Event event) {
		pluginManager.callEvent(event);
	}

	public boolean hasDefaultPermission(String name) {
		return defaultPermissions.contains(name.toLowerCase(Locale.ENGLISH));
	}

	/** A player joins at world 0 64 0 (PlayerJoinEvent). */
	public CraftPlayer connect(String name, boolean op) {
		CraftPlayer p = new CraftPlayer(this, name, new Location(world, 0, 64, 0));
		p.setOp(op);
		synchronized (players) {
			String key = name.toLowerCase(Locale.ENGLISH);
			if (players.containsKey(key)) throw new IllegalArgumentException(name + " is already online");
			players.put(key, p);
		}
		PlayerJoinEvent event = new PlayerJoinEvent(p, "\u00a7e" + name + " joined the game");
		callEvent(event);
		if (event.getJoinMessage() != null) print(event.getJoinMessage());
		return p;
	}

	/** PlayerQuitEvent while still online, then offline. */
	public void quit(CraftPlayer p) {
		PlayerQuitEvent event = new PlayerQuitEvent(p, "\u00a7e" + p.getName() + " left the game");
		callEvent(event);
		p.closeInventory();
		synchronized (players) {
			players.remove(p.getName().toLowerCase(Locale.ENGLISH));
		}
		if (event.getQuitMessage() != null) print(event.getQuitMessage());
	}

	/** A line a player types, "/sg a b": PlayerCommandPreprocessEvent, then the command. */
	public void playerCommand(CraftPlayer p, String message) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(p, message);
		callEvent(event);
		if (event.isCancelled()) return;
		String line = event.getMessage();
		if (!dispatchCommand(p, line.startsWith("/") ? line.substring(1) : line)) p.sendMessage("Unknown command.");
	}

	/** Runs a command line (no slash); false when no plugin has the command. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] parts = line.split(" ");
		String label = parts[0].toLowerCase(Locale.ENGLISH);
		PluginCommand command = commands.get(label);
		if (command == null) return false;
		try {
			command.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
		} catch (Throwable t) {
			logException("Unhandled exception executing command '" + line + "'", t);
			sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
		}
		return true;
	}

	public CraftPlayer[] getOnlinePlayers() {
		synchronized (players) {
			return players.values().toArray(new CraftPlayer[0]);
		}
	}

	/** Exact name ignoring case, else the one online player whose name starts so (the shortest if several). */
	public CraftPlayer getPlayer(String name) {
		CraftPlayer exact = getPlayerExact(name);
		if (exact != null) return exact;
		String prefix = name.toLowerCase(Locale.ENGLISH);
		CraftPlayer found = null;
		boolean tie = false;
		for (CraftPlayer p : getOnlinePlayers()) {
			if (!p.getName().toLowerCase(Locale.ENGLISH).startsWith(prefix)) continue;
			if (found == null || p.getName().length() < found.getName().length()) {
				found = p;
				tie = false;
			} else if (p.getName().length() == found.getName().length()) {
				tie = true;
			}
		}
		// Here a tie gives null, while Bukkit keeps the first player it found: with Alex and Alan
		// online, "al" gives null here but one of them in Bukkit.
		return tie ? null : found;
	}

	public CraftPlayer getPlayerExact(String name) {
		synchronized (players) {
			return players.get(name.toLowerCase(Locale.ENGLISH));
		}
	}

	public CraftWorld getWorld(String name) {
		return world.getName().equalsIgnoreCase(name) ? world : null;
	}

	public CraftPluginManager getPluginManager() {
		return pluginManager;
	}

	public CraftScheduler getScheduler() {
		return scheduler;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// No size check here, unlike Bukkit, which rejects a size that is not a multiple of 9.
		return new CraftInventory(owner, size, title);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}
}
