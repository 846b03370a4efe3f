// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.command;

public interface CommandExecutor
{
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
