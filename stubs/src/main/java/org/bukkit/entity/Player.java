// Stand-in for the Bukkit API (stubs/): an online player of the stand-in server. Every message it
// is sent is kept, for tests, and printed as "[name] message".
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender
{
	private final String name;
	private final List<String> messages = new ArrayList<String>();
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private boolean op;

	public Player(String name, Location location)
	{
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public ItemStack getItemInHand()
	{
		return itemInHand;
	}

	public void setItemInHand(ItemStack item)
	{
		itemInHand = item;
	}

	public boolean isOp()
	{
		return op;
	}

	public void setOp(boolean value)
	{
		op = value;
	}

	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public List<String> getMessages()
	{
		return messages;
	}

	// A line the player types: "/name args..." is a command, anything else is chat.
	public void chat(String message)
	{
		if (message.startsWith("/"))
		{
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
			Bukkit.getServer().getPluginManager().callEvent(event);
			if (!event.isCancelled())
			{
				Bukkit.getServer().dispatchCommand(this, message.substring(1));
			}
		}
		else
		{
			Bukkit.getServer().getPluginManager().callEvent(new AsyncPlayerChatEvent(this, message));
		}
	}
}
