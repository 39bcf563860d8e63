// Stand-in of Bukkit's ItemStack: an amount of one item id.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack
{
	private final int type;
	private final int amount;

	public ItemStack(int type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	public Material getType()
	{
		return Material.getMaterial(type);
	}

	@Override
	public String toString()
	{
		return amount + " " + getType();
	}
}
