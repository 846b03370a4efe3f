// Stand-in for the Bukkit plugin manager (stubs/): loads plugins from their jars or classes folders,
// enables them after those they depend on, and passes events to the listeners of enabled plugins.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager
{
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<JavaPlugin> pending = new ArrayList<JavaPlugin>();
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<Listener, JavaPlugin>();

	public PluginManager(Server server)
	{
		this.server = server;
	}

	// Reads plugin.yml at the root of the jar or folder, creates the main class and gives it its
	// server, description and data folder plugins/<name>.
	public JavaPlugin loadPlugin(File file) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream())
		{
			description = new PluginDescriptionFile((Map<?, ?>) new Yaml().load(in));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.initialize(server, description, new File("plugins", description.getName()));
		plugins.add(plugin);
		pending.add(plugin);
		return plugin;
	}

	public void enablePlugins()
	{
		while (!pending.isEmpty())
		{
			enablePlugin(pending.get(0));
		}
	}

	private void enablePlugin(JavaPlugin plugin)
	{
		if (!pending.remove(plugin))
		{
			return;
		}
		for (String name : plugin.getDescription().getDepend())
		{
			if (getPlugin(name) != null)
			{
				enablePlugin(getPlugin(name));
			}
		}
		plugin.setEnabled(true);
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin)
	{
		plugin.setEnabled(false);
	}

	public JavaPlugin getPlugin(String name)
	{
		for (JavaPlugin plugin : plugins)
		{
			if (plugin.getDescription().getName().equals(name))
			{
				return plugin;
			}
		}
		return null;
	}

	public JavaPlugin[] getPlugins()
	{
		return plugins.toArray(new JavaPlugin[0]);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.put(listener, plugin);
	}

	// Calls each @EventHandler method of an enabled plugin's listener whose parameter fits the event.
	public void callEvent(Event event)
	{
		for (Map.Entry<Listener, JavaPlugin> entry : listeners.entrySet())
		{
			if (!entry.getValue().isEnabled())
			{
				continue;
			}
			for (Method method : entry.getKey().getClass().getMethods())
			{
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(entry.getKey(), event);
					}
					catch (ReflectiveOperationException e)
					{
						Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
								+ " to " + entry.getValue().getDescription().getName(), e.getCause());
					}
				}
			}
		}
	}
}
