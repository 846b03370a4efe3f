// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Enderman extends Monster
{
	public Enderman(Location location)
	{
		super(EntityType.ENDERMAN, location);
	}
}
