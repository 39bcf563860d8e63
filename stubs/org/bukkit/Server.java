// Stand-in of the Bukkit server: it loads the one plug-in on the classpath and lets players join.
package org.bukkit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	// Creates the class that plugin.yml names and enables it with pluginsFolder/<name> as its data folder.
	public JavaPlugin enable(File pluginsFolder) throws Exception
	{
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		pluginsFolder.mkdirs();
		plugin.initialize(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name)
	{
		Player player = players.computeIfAbsent(name, Player::new);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		JavaPlugin plugin = server.enable(new File("plugins"));
		for (String name : args)
		{
			System.out.println(name + "'s inventory: " + server.join(name).getInventory());
		}
		plugin.onDisable();
	}
}
