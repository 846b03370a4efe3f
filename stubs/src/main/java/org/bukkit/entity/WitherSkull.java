// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.entity;

import org.bukkit.Location;

public class WitherSkull extends Fireball
{
	public WitherSkull(Location location)
	{
		super(EntityType.WITHER_SKULL, location);
	}
}
