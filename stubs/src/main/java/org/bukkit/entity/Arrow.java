// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity
{
	private final LivingEntity shooter;

	public Arrow(Location location, LivingEntity shooter)
	{
		super(EntityType.ARROW, location);
		this.shooter = shooter;
	}

	public LivingEntity getShooter()
	{
		return shooter;
	}
}
