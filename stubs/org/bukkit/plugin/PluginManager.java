// Stand-in of Bukkit's PluginManager: keeps listeners by event type and hands them join events.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);

	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin)
	{
		// Priority is ignored here; Bukkit calls listeners in priority order.
		listeners.computeIfAbsent(type, t -> new ArrayList<Listener>()).add(listener);
	}

	public void callEvent(PlayerJoinEvent event)
	{
		for (Listener listener : listeners.getOrDefault(Event.Type.PLAYER_JOIN, new ArrayList<Listener>()))
		{
			((PlayerListener) listener).onPlayerJoin(event);
		}
	}
}
