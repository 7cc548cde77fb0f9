// Stand-in for the Bukkit API: a configuration's options; no defaults are kept here, so there are none to copy.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
