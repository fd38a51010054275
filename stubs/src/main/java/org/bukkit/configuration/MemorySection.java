// Stand-in for the server's configuration API (Bukkit), so the plugin runs without a server.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A section kept in memory: an insertion-ordered map whose nested sections are MemorySections.
 * The root of a tree also holds a separate tree of defaults, which reads fall back to.
 */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final MemorySection root;
	private final String fullPath;
	private MemorySection defaults; // used on the root only

	/** A root section. */
	protected MemorySection() {
		this.root = this;
		this.fullPath = "";
	}

	protected MemorySection(MemorySection root, String fullPath) {
		this.root = root;
		this.fullPath = fullPath;
	}

	/** Whether the root lists and saves its defaults as values; FileConfiguration decides. */
	protected boolean copiesDefaults() {
		return false;
	}

	/** Drops empty segments, so "a..b." is "a.b". */
	private static String clean(String path) {
		StringBuilder sb = new StringBuilder();
		for (String part : path.split("\\.")) {
			if (part.isEmpty()) continue;
			if (sb.length() > 0) sb.append('.');
			sb.append(part);
		}
		return sb.toString();
	}

	private String child(String key) {
		return fullPath.isEmpty() ? key : fullPath + "." + key;
	}

	/** The value at path among the values only (no defaults); a key holding dots is matched whole too. */
	private Object find(String path) {
		MemorySection sec = this;
		String rest = clean(path);
		while (true) {
			if (rest.isEmpty()) return sec;
			if (sec.map.containsKey(rest)) return sec.map.get(rest);
			int dot = rest.indexOf('.');
			if (dot < 0) return null;
			Object next = sec.map.get(rest.substring(0, dot));
			if (!(next instanceof MemorySection)) return null;
			sec = (MemorySection) next;
			rest = rest.substring(dot + 1);
		}
	}

	/** The registered default for path (relative to this section), or null. */
	private Object getDefault(String path) {
		MemorySection d = root.defaults;
		return d == null ? null : d.find(child(clean(path)));
	}

	private MemorySection wrap(String key, Map<?, ?> values) {
		MemorySection sec = new MemorySection(root, child(key));
		sec.fill(values);
		return sec;
	}

	/** Puts every entry of values into this section, nested maps as sections; null values are skipped. */
	protected void fill(Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			String key = String.valueOf(e.getKey());
			Object v = e.getValue();
			if (v == null) continue;
			map.put(key, v instanceof Map ? wrap(key, (Map<?, ?>) v) : v);
		}
	}

	/** The values as nested insertion-ordered maps (lists copied, so none is written twice as an alias). */
	protected Map<String, Object> toMap() {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object v = e.getValue();
			if (v instanceof MemorySection) v = ((MemorySection) v).toMap();
			else if (v instanceof List) v = new ArrayList<Object>((List<?>) v);
			out.put(e.getKey(), v);
		}
		return out;
	}

	/** On the root: puts every default the values lack into the values (values already there win). */
	protected void copyDefaultsIntoValues() {
		if (root.defaults != null) merge(root.defaults, this);
	}

	private static void merge(MemorySection from, MemorySection to) {
		for (Map.Entry<String, Object> e : from.map.entrySet()) {
			Object mine = to.map.get(e.getKey());
			if (e.getValue() instanceof MemorySection) {
				if (mine == null) {
					mine = new MemorySection(to.root, to.child(e.getKey()));
					to.map.put(e.getKey(), mine);
				}
				if (mine instanceof MemorySection) merge((MemorySection) e.getValue(), (MemorySection) mine);
			} else if (mine == null) {
				to.map.put(e.getKey(), e.getValue());
			}
		}
	}

	private void addKeys(Set<String> keys, String prefix, boolean deep) {
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(prefix + e.getKey());
			if (deep && e.getValue() instanceof MemorySection)
				((MemorySection) e.getValue()).addKeys(keys, prefix + e.getKey() + ".", true);
		}
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		addKeys(keys, "", deep);
		Object d = root.copiesDefaults() ? getDefault("") : null;
		if (d instanceof MemorySection) ((MemorySection) d).addKeys(keys, "", deep);
		return keys;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object v = find(path);
		if (v == null && getDefault(path) instanceof MemorySection) {
			// Only the defaults have it: make it among the values, so it can be read and written.
			set(path, new LinkedHashMap<String, Object>());
			v = find(path);
		}
		return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public Object get(String path) {
		Object v = find(path);
		return v != null ? v : getDefault(path);
	}

	@Override
	public String getString(String path) {
		Object v = get(path);
		return v != null ? v.toString() : null;
	}

	@Override
	public String getString(String path, String def) {
		Object v = find(path);
		return v != null ? v.toString() : def;
	}

	@Override
	public int getInt(String path) {
		Object d = getDefault(path);
		return getInt(path, d instanceof Number ? ((Number) d).intValue() : 0);
	}

	@Override
	public int getInt(String path, int def) {
		Object v = find(path);
		return v instanceof Number ? ((Number) v).intValue() : def;
	}

	@Override
	public boolean getBoolean(String path) {
		Object d = getDefault(path);
		return getBoolean(path, d instanceof Boolean && (Boolean) d);
	}

	@Override
	public boolean getBoolean(String path, boolean def) {
		Object v = find(path);
		return v instanceof Boolean ? (Boolean) v : def;
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<String>();
		Object v = get(path);
		if (v instanceof List) {
			for (Object o : (List<?>) v)
				if (o != null) out.add(o.toString());
		}
		return out;
	}

	@Override
	public void set(String path, Object value) {
		MemorySection sec = this;
		String rest = clean(path);
		int dot;
		while ((dot = rest.indexOf('.')) >= 0 && !sec.map.containsKey(rest)) {
			String key = rest.substring(0, dot);
			Object next = sec.map.get(key);
			if (!(next instanceof MemorySection)) {
				if (value == null) return;
				next = new MemorySection(root, sec.child(key));
				sec.map.put(key, next);
			}
			sec = (MemorySection) next;
			rest = rest.substring(dot + 1);
		}
		if (rest.isEmpty()) return;
		if (value == null) sec.map.remove(rest);
		else sec.map.put(rest, value instanceof Map ? sec.wrap(rest, (Map<?, ?>) value) : value);
	}

	@Override
	public void addDefault(String path, Object value) {
		if (root.defaults == null) root.defaults = new MemorySection();
		root.defaults.set(child(clean(path)), value);
	}
}
