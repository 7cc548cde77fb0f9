// Stand-in for the Bukkit API: the server's registry of plug-ins' listeners.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	void registerEvents(Listener listener, Plugin plugin);
}
