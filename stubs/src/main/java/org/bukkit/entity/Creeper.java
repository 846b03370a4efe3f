// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends Monster
{
	public Creeper(Location location)
	{
		super(EntityType.CREEPER, location);
	}
}
