// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockIgniteEvent extends BlockEvent
{
	public enum IgniteCause
	{
		LAVA, FLINT_AND_STEEL, SPREAD, LIGHTNING, FIREBALL
	}

	private final IgniteCause cause;

	public BlockIgniteEvent(Block block, IgniteCause cause)
	{
		super(block);
		this.cause = cause;
	}

	public IgniteCause getCause()
	{
		return cause;
	}
}
