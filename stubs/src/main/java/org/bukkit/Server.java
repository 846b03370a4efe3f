// Stand-in for the Bukkit server (stubs/): not a Minecraft server, only the host's part that lets
// the plugins run: plugins, events, commands, services, online players and a scheduler whose ticks
// are advanced by hand.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<Player> players = new ArrayList<Player>();

	public Server()
	{
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public ServicesManager getServicesManager()
	{
		return servicesManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender()
	{
		return console;
	}

	public Player addPlayer(Player player)
	{
		players.add(player);
		return player;
	}

	public Player[] getOnlinePlayers()
	{
		return players.toArray(new Player[0]);
	}

	// Runs "name args..." with the executor of the enabled plugin that declares the command.
	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" ");
		for (JavaPlugin plugin : pluginManager.getPlugins())
		{
			PluginCommand command = plugin.getCommand(words[0]);
			if (plugin.isEnabled() && command != null)
			{
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		return false;
	}
}
