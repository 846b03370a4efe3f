// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.event.entity;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class EntityChangeBlockEvent extends EntityEvent
{
	private final Block block;
	private final Material to;

	public EntityChangeBlockEvent(LivingEntity entity, Block block, Material to)
	{
		super(entity);
		this.block = block;
		this.to = to;
	}

	@Override
	public LivingEntity getEntity()
	{
		return (LivingEntity) entity;
	}

	public Block getBlock()
	{
		return block;
	}

	public Material getTo()
	{
		return to;
	}
}
