// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
// Every event here can be cancelled, as all those the plugins handle can be in Bukkit.
package org.bukkit.event;

public class Event
{
	private boolean cancelled;

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
