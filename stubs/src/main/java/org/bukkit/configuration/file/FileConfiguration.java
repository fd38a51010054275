// Stand-in for the server's configuration API (Bukkit), so the plugin runs without a server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

/** A root section that is read from and written to a UTF-8 text file. */
public abstract class FileConfiguration extends MemorySection {
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	@Override
	protected boolean copiesDefaults() {
		return options.copyDefaults();
	}

	/** The values (copied defaults included) as text. */
	public abstract String saveToString();

	/** Replaces the values with those in contents; the defaults stay. */
	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	/** Writes the whole tree, creating missing parent folders; with copyDefaults on, defaults are copied into the values first. */
	public void save(File file) throws IOException {
		if (options.copyDefaults()) copyDefaultsIntoValues();
		String data = saveToString();
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) parent.mkdirs();
		Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
	}

	public void save(String file) throws IOException {
		save(new File(file));
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}
}
