// Stand-in for the Bukkit scheduler (stubs/): nothing runs by itself; each task runs on the caller's
// thread when advanceTicks reaches its tick (20 ticks a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private static class Task
	{
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period)
		{
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;

	public int scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(new Task(task, tick + delay, period));
		return tasks.size();
	}

	public void advanceTicks(long ticks)
	{
		for (long end = tick + ticks; tick < end;)
		{
			tick++;
			for (int i = 0; i < tasks.size(); i++)
			{
				Task task = tasks.get(i);
				if (task.next == tick)
				{
					task.next += task.period;
					task.runnable.run();
				}
			}
		}
	}
}
