// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Wither extends Monster
{
	public Wither(Location location)
	{
		super(EntityType.WITHER, location);
	}
}
