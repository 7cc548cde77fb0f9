// Stand-in for the Bukkit API: the server as a plug-in sees it; ConsoleServer is the one that runs here.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();

	Collection<? extends Player> getOnlinePlayers();

	Player getPlayer(String name);

	Player getPlayerExact(String name);

	int broadcastMessage(String message);
}
