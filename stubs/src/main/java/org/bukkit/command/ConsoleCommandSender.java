// Stand-in for the Bukkit API (stubs/): the server console. The messages it is sent are kept, for
// tests, and printed as "[Console] message".
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender
{
	private final List<String> messages = new ArrayList<String>();

	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println("[Console] " + message);
	}

	public List<String> getMessages()
	{
		return messages;
	}
}
