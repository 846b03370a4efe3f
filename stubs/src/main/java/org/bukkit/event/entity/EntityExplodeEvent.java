// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityExplodeEvent extends EntityEvent
{
	private final Location location;
	private final List<Block> blocks;

	// The entity is null for an explosion with no source entity, such as a bed's.
	public EntityExplodeEvent(Entity entity, Location location, List<Block> blocks)
	{
		super(entity);
		this.location = location;
		this.blocks = blocks;
	}

	public Location getLocation()
	{
		return location;
	}

	public List<Block> blockList()
	{
		return blocks;
	}
}
