// Stand-in for the Bukkit API: a section of a configuration.
package org.bukkit.configuration;

public interface ConfigurationSection {

	boolean contains(String path);
}
