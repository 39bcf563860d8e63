// Stand-in of Bukkit's Material: a few of the game's item ids.
package org.bukkit;

public enum Material
{
	STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	public static Material getMaterial(int id)
	{
		for (Material material : values())
		{
			if (material.id == id)
			{
				return material;
			}
		}
		return null;
	}
}
