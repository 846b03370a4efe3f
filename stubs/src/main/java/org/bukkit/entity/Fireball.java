// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Fireball extends Entity
{
	public Fireball(Location location)
	{
		this(EntityType.FIREBALL, location);
	}

	protected Fireball(EntityType type, Location location)
	{
		super(type, location);
	}
}
