// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit;

public class World
{
	private final String name;

	public World(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
