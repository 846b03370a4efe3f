// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Ghast extends LivingEntity
{
	public Ghast(Location location)
	{
		super(EntityType.GHAST, location);
	}
}
