// Stand-in for the server (CraftBukkit): the main thread and its scheduler, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3.scheduler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.bukkit.craftbukkit.v1_7_R3.CraftServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** One main thread, 20 ticks a second; other threads may schedule. */
public class CraftScheduler implements BukkitScheduler {
	private static final long TICK_NANOS = 50000000L;

	private final CraftServer server;
	private final Object lock = new Object();
	private final Map<Integer, Task> tasks = new TreeMap<Integer, Task>();
	private final ArrayDeque<FutureTask<?>> jobs = new ArrayDeque<FutureTask<?>>();
	private Thread main;
	private boolean running;
	private long tick;
	private int nextId = 1;

	public CraftScheduler(CraftServer server) {
		this.server = server;
	}

	public void start() {
		synchronized (lock) {
			running = true;
		}
		main = new Thread(new Runnable() {
			public void run() {
				loop();
			}
		}, "Server thread");
		main.setDaemon(true);
		main.start();
	}

	/** Stops ticking; called from another thread it waits for the main thread to end. */
	public void stop() {
		synchronized (lock) {
			running = false;
			tasks.clear();
			lock.notifyAll();
		}
		if (main != null && Thread.currentThread() != main) {
			try {
				main.join(5000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public long getCurrentTick() {
		synchronized (lock) {
			return tick;
		}
	}

	private void loop() {
		long next = System.nanoTime() + TICK_NANOS;
		while (true) {
			FutureTask<?> job = null;
			synchronized (lock) {
				long now;
				while (running && jobs.isEmpty() && (now = System.nanoTime()) < next) {
					long wait = next - now;
					try {
						lock.wait(wait / 1000000L, (int) (wait % 1000000L));
					} catch (InterruptedException e) {
						running = false;
					}
				}
				if (!running) break;
				if (System.nanoTime() < next) job = jobs.poll();
			}
			if (job != null) {
				job.run();
			} else {
				tick();
				next += TICK_NANOS;
				long now = System.nanoTime();
				if (now - next > 20 * TICK_NANOS) next = now;
			}
		}
		List<FutureTask<?>> left;
		synchronized (lock) {
			left = new ArrayList<FutureTask<?>>(jobs);
			jobs.clear();
		}
		for (FutureTask<?> job : left) job.run();
	}

	private void tick() {
		List<Task> due = new ArrayList<Task>();
		long now;
		synchronized (lock) {
			now = ++tick;
			for (Task t : tasks.values()) if (t.next <= now) due.add(t);
		}
		for (Task t : due) {
			synchronized (lock) {
				if (t.cancelled) continue;
			}
			try {
				t.runnable.run();
			} catch (Throwable e) {
				server.logException("Task #" + t.id + " for " + name(t.owner) + " generated an exception", e);
			}
			synchronized (lock) {
				if (t.period > 0 && !t.cancelled) {
					t.next = now + t.period;
				} else {
					t.cancelled = true;
					tasks.remove(t.id);
				}
			}
		}
		try {
			server.tick();
		} catch (Throwable e) {
			server.logException("Exception ticking the world", e);
		}
	}

	private static String name(Plugin p) {
		return p == null ? "?" : p.getName();
	}

	/** Runs the runnable on the main thread and returns when it is done (at once when called from it). */
	public void runAndWait(Runnable r) {
		FutureTask<Void> f = new FutureTask<Void>(r, null);
		boolean here;
		synchronized (lock) {
			here = !running || Thread.currentThread() == main;
			if (!here) {
				jobs.add(f);
				lock.notifyAll();
			}
		}
		if (here) f.run();
		try {
			f.get();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		} catch (ExecutionException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException) throw (RuntimeException) t;
			if (t instanceof Error) throw (Error) t;
			throw new IllegalStateException(t);
		}
	}

	/**
	 * A null or disabled plugin is accepted; CraftBukkit throws IllegalArgumentException for null
	 * and IllegalPluginAccessException for a disabled plugin.
	 */
	private Task add(Plugin plugin, Runnable r, long delay, long period) {
		synchronized (lock) {
			Task t = new Task(running ? nextId++ : -1, plugin, r, period);
			t.next = tick + Math.max(1L, delay);
			t.cancelled = !running;
			if (running) tasks.put(t.id, t);
			return t;
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, 0).id;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return add(plugin, task, 0, 0).id;
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// Any period below 1 repeats every tick; CraftBukkit turns 0 into 1 but runs a task with a
		// negative period only once.
		return add(plugin, task, delay, Math.max(1L, period));
	}

	public void cancelTask(int taskId) {
		synchronized (lock) {
			Task t = tasks.remove(taskId);
			if (t != null) t.cancelled = true;
		}
	}

	private final class Task implements BukkitTask {
		final int id;
		final Plugin owner;
		final Runnable runnable;
		final long period;
		long next;
		boolean cancelled;

		Task(int id, Plugin owner, Runnable runnable, long period) {
			this.id = id;
			this.owner = owner;
			this.runnable = runnable;
			this.period = period;
		}

		public int getTaskId() {
			return id;
		}

		public void cancel() {
			cancelTask(id);
		}
	}
}
