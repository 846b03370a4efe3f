// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderDragon extends LivingEntity
{
	public EnderDragon(Location location)
	{
		super(EntityType.ENDER_DRAGON, location);
	}
}
