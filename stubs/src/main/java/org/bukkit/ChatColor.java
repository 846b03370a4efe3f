// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit;

public enum ChatColor
{
	GOLD('6'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}
}
