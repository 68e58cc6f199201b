// Stand-in for the Bukkit API and server: loads plugins, then fires what players type.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike the real Bukkit facade, which delegates to a running Server, this keeps one fixed static
 * plugin manager, loads plugin jars itself and turns lines typed on standard input into command
 * events.
 */
public final class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();
	private static final List<JavaPlugin> plugins = new ArrayList<>();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Bukkit.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setName((String) description.get("name"));
		plugins.add(plugin);
		plugin.onEnable();
		System.out.println("enabled " + plugin.getName());
	}

	public static void main(String[] args) throws Exception {
		for (String arg : args) {
			load(new File(arg));
		}
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ", 2);
			if (words.length < 2) {
				continue;
			}
			if (words[0].equals("grant") && words[1].contains(" ")) {
				words = words[1].split(" ", 2);
				players.computeIfAbsent(words[0], Player::new).grant(words[1]);
				continue;
			}
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(players.computeIfAbsent(words[0], Player::new), words[1]);
			pluginManager.callEvent(event);
			System.out.println((event.isCancelled() ? "cancelled: " : "ran: ") + line);
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
			System.out.println("disabled " + plugin.getName());
		}
	}
}
