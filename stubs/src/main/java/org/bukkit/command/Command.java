// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.command;

public class Command
{
	private final String name;

	public Command(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
