/*
 * Points at one file under a folder and loads it as YAML. Missing parent folders and an empty file
 * are created first, so the load always has a file to read.
 */
package com.tordevio.sgp.data;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file of the plugin, made with its folder when absent.
 */
public class FileBase {
	private File file;

	public FileBase(String folder, String fileName) {
		file = new File(folder, fileName);
	}

	public FileConfiguration getFileConfiguration() {
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				file.createNewFile();
			} catch (IOException e) {
				// A failed create is only printed, and the load below still runs.
				e.printStackTrace();
			}
		}
		return YamlConfiguration.loadConfiguration(file);
	}
}
