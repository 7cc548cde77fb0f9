// Stand-in for a Bukkit server (the host's part): loads the plug-in that plugin.yml names and lets a console play its players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {

	private final Map<String, ConsolePlayer> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Object> commands;
	private final JavaPlugin plugin;
	private final PrintStream out;

	@SuppressWarnings("unchecked")
	public ConsoleServer(File folder, PrintStream out) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(folder, "plugins/" + name));
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		new ConsoleServer(new File(args.length > 0 ? args[0] : "."), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public void run(BufferedReader console) throws IOException, ReflectiveOperationException {
		Bukkit.setServer(this);
		plugin.onEnable();
		for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("join")) {
				ConsolePlayer player = new ConsolePlayer(words[1], Arrays.asList(words).subList(2, words.length), out);
				players.put(words[1].toLowerCase(), player);
				callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("hand")) {
				players.get(words[1].toLowerCase()).setItemInHand(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
			} else if (words[0].equals("inv")) {
				out.println(players.get(words[1].toLowerCase()));
			} else if (words.length > 1 && words[1].startsWith("/")) {
				perform(players.get(words[0].toLowerCase()), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else if (!line.isBlank()) {
				out.println("Unknown console line: " + line);
			}
		}
		plugin.onDisable();
	}

	private void perform(ConsolePlayer player, String label, String[] args) {
		// Only a command's own lower-cased name is looked up here, so aliases listed in plugin.yml
		// are not recognised as they are in Bukkit.
		if (!commands.containsKey(label.toLowerCase())) {
			player.sendMessage("Unknown command.");
			return;
		}
		try {
			// The return value is dropped, whereas Bukkit sends the command's usage text when
			// onCommand returns false.
			plugin.onCommand(player, new Command(label.toLowerCase()), label, args);
		} catch (RuntimeException e) {
			e.printStackTrace();
			player.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	@Override
	public Player getPlayer(String name) {
		// Only a whole, case-blind name matches here; Bukkit's getPlayer also falls back to the
		// closest name prefix.
		return players.get(name.toLowerCase());
	}

	@Override
	public Player getPlayerExact(String name) {
		return getPlayer(name);
	}

	@Override
	public int broadcastMessage(String message) {
		out.println("[broadcast] " + message);
		return players.size();
	}
}
