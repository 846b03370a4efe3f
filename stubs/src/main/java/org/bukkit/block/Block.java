// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block
{
	private final World world;
	private final Material type;

	public Block(World world, Material type)
	{
		this.world = world;
		this.type = type;
	}

	public World getWorld()
	{
		return world;
	}

	public Material getType()
	{
		return type;
	}

	public int getTypeId()
	{
		return type.getId();
	}
}
