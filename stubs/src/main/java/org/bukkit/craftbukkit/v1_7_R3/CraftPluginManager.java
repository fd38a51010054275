// Stand-in for the server (CraftBukkit): event registration and dispatch, so the plugin runs without a server.
package org.bukkit.craftbukkit.v1_7_R3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class CraftPluginManager implements PluginManager {
	/** Events a server keeps apart from their parent's handlers: a teleport does not reach move handlers. */
	private static final List<Class<?>> SEPARATE = Collections.<Class<?>>singletonList(PlayerTeleportEvent.class);

	private final CraftServer server;
	private final List<Handler> handlers = new ArrayList<Handler>();
	private int sequence;

	CraftPluginManager(CraftServer server) {
		this.server = server;
	}

	/**
	 * Unlike Bukkit, which throws IllegalPluginAccessException when the plugin is not enabled,
	 * this stub registers the listener's handlers whatever the plugin's state, and nothing in this
	 * class ever removes them.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		List<Method> methods = new ArrayList<Method>();
		for (Method m : listener.getClass().getMethods()) {
			EventHandler eh = m.getAnnotation(EventHandler.class);
			if (eh != null && m.getParameterTypes().length == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				methods.add(m);
			}
		}
		Collections.sort(methods, new Comparator<Method>() {
			public int compare(Method a, Method b) {
				int c = a.getName().compareTo(b.getName());
				return c != 0 ? c : a.getParameterTypes()[0].getName().compareTo(b.getParameterTypes()[0].getName());
			}
		});
		synchronized (handlers) {
			for (Method m : methods) {
				m.setAccessible(true);
				handlers.add(new Handler(listener, plugin, m, sequence++));
			}
		}
	}

	/** Handlers by priority, then in registration order; ignoreCancelled ones are skipped once cancelled. */
	public void callEvent(Event event) {
		List<Handler> list;
		synchronized (handlers) {
			list = new ArrayList<Handler>();
			for (Handler h : handlers) if (h.accepts(event)) list.add(h);
		}
		Collections.sort(list);
		// Bukkit skips handlers whose plugin is disabled, but this loop calls every matching
		// handler, so listeners still receive events after shutdown has disabled their plugin.
		for (Handler h : list) {
			if (h.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				server.logException("Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), e.getCause());
			} catch (Exception e) {
				server.logException("Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), e);
			}
		}
	}

	private static final class Handler implements Comparable<Handler> {
		final Listener listener;
		final Plugin plugin;
		final Method method;
		final Class<?> type;
		final int priority;
		final boolean ignoreCancelled;
		final int order;

		Handler(Listener listener, Plugin plugin, Method method, int order) {
			this.listener = listener;
			this.plugin = plugin;
			this.method = method;
			this.type = method.getParameterTypes()[0];
			EventHandler eh = method.getAnnotation(EventHandler.class);
			this.priority = eh.priority().ordinal();
			this.ignoreCancelled = eh.ignoreCancelled();
			this.order = order;
		}

		boolean accepts(Event e) {
			if (!type.isInstance(e)) return false;
			for (Class<?> s : SEPARATE) {
				if (s.isInstance(e) && s != type && type.isAssignableFrom(s)) return false;
			}
			return true;
		}

		public int compareTo(Handler o) {
			return priority != o.priority ? priority - o.priority : order - o.order;
		}
	}
}
