/*
 * Forwards each join event it receives to the owning plugin's onPlayerJoin, passing only the
 * joining player.
 */
package belneren.giftoftheday;

import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

public class GOTDPlayerListener extends PlayerListener 
{
	private final GiftOfTheDay plugin;
	
	public GOTDPlayerListener(GiftOfTheDay instance)
	{
		this.plugin = instance;
	}
	
	@Override
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		this.plugin.onPlayerJoin(event.getPlayer());
	}
}
