// Stand-in for the Bukkit scheduler (stubs/): nothing runs by itself; each task runs on the caller's
// thread when advanceTicks reaches its tick (20 ticks a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<long[]> times = new ArrayList<long[]>();	// next tick, period
	private long tick;

	public int scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(task);
		times.add(new long[] { tick + delay, period });
		return tasks.size();
	}

	public void advanceTicks(long ticks)
	{
		for (long end = tick + ticks; tick < end;)
		{
			tick++;
			for (int i = 0; i < tasks.size(); i++)
			{
				if (times.get(i)[0] == tick)
				{
					times.get(i)[0] += times.get(i)[1];
					tasks.get(i).run();
				}
			}
		}
	}
}
