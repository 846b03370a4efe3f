// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity
{
	public TNTPrimed(Location location)
	{
		super(EntityType.PRIMED_TNT, location);
	}
}
