// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityExplodeEvent extends EntityEvent
{
	private final List<Block> blocks;

	public EntityExplodeEvent(Entity entity, List<Block> blocks)
	{
		super(entity);
		this.blocks = blocks;
	}

	public Location getLocation()
	{
		return entity.getLocation();
	}

	public List<Block> blockList()
	{
		return blocks;
	}
}
