// Stand-in for Vault's Permission API (stubs/): keeps each player's permission nodes and ordered
// list of groups in memory, by player name; the first group is the primary one.
package net.milkbowl.vault.permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class Permission
{
	private final Map<String, List<String>> nodes = new HashMap<String, List<String>>();
	private final Map<String, List<String>> groups = new HashMap<String, List<String>>();

	private static List<String> of(Map<String, List<String>> map, String player)
	{
		if (!map.containsKey(player))
		{
			map.put(player, new ArrayList<String>());
		}
		return map.get(player);
	}

	public boolean has(Player player, String node)
	{
		return of(nodes, player.getName()).contains(node);
	}

	public boolean playerAdd(String world, String player, String node)
	{
		return of(nodes, player).add(node);
	}

	public String getPrimaryGroup(Player player)
	{
		List<String> list = of(groups, player.getName());
		return list.isEmpty() ? null : list.get(0);
	}

	public boolean playerAddGroup(String world, String player, String group)
	{
		return of(groups, player).add(group);
	}

	public boolean playerRemoveGroup(String world, String player, String group)
	{
		return of(groups, player).remove(group);
	}
}
