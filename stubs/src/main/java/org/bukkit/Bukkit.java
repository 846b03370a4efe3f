// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	public static Player[] getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}
}
