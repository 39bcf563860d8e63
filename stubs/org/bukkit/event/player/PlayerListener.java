// Stand-in of Bukkit's PlayerListener: a plug-in overrides the events it wants.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener
{
	public void onPlayerJoin(PlayerJoinEvent event)
	{
	}
}
