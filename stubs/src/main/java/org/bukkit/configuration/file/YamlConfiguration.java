// Stand-in for the server's configuration API (Bukkit), so the plugin runs without a server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

/** A FileConfiguration in YAML (block style), read and written with snakeyaml. */
public class YamlConfiguration extends FileConfiguration {
	private final Yaml yaml;

	public YamlConfiguration() {
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dump.setIndent(2);
		dump.setAllowUnicode(true);
		dump.setSplitLines(false);
		yaml = new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(dump), dump);
	}

	@Override
	public String saveToString() {
		Map<String, Object> values = toMap();
		return values.isEmpty() ? "" : yaml.dump(values);
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object data;
		try {
			data = yaml.load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
		if (data != null && !(data instanceof Map))
			throw new InvalidConfigurationException("The top level of the YAML is not a mapping");
		map.clear();
		if (data != null) fill((Map<?, ?>) data);
	}

	/** The file's configuration; an empty one when the file is missing or cannot be read or parsed. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			if (file.exists()) System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
