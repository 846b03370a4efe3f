// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent extends BlockEvent
{
	private final Player player;

	public BlockPlaceEvent(Block placed, Player player)
	{
		super(placed);
		this.player = player;
	}

	public Block getBlockPlaced()
	{
		return getBlock();
	}

	public Player getPlayer()
	{
		return player;
	}
}
