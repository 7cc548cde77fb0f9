// Stand-in for the Bukkit API: the base of a plug-in, with its name, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private String name;
	private File configFile;
	private FileConfiguration config;

	public final void init(String name, File dataFolder) {
		this.name = name;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Only the file on disk is read; Bukkit also attaches the jar's own config.yml as
			// defaults.
			config = FileConfiguration.load(configFile);
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}
}
