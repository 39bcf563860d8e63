// Stand-in of Bukkit's Event: the event types and priorities a listener registers for.
package org.bukkit.event;

public abstract class Event
{
	public enum Type { PLAYER_JOIN }

	public enum Priority { Normal }
}
