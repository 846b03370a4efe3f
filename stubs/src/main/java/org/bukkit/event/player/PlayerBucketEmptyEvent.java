// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent extends PlayerEvent
{
	public PlayerBucketEmptyEvent(Player player)
	{
		super(player);
	}
}
