// Stand-in of Bukkit's Player: messages go to standard output.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

/**
 * Bukkit's Player is an interface, not a class.
 */
public class Player
{
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String message)
	{
		System.out.println("[to " + name + "] " + message);
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}
}
