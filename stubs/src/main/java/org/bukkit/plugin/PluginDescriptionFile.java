// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
// A plugin's plugin.yml: name, version, main class, the plugins it depends on and its commands.
package org.bukkit.plugin;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PluginDescriptionFile
{
	private final Map<?, ?> yaml;

	public PluginDescriptionFile(Map<?, ?> yaml)
	{
		this.yaml = yaml;
	}

	public String getName()
	{
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion()
	{
		return String.valueOf(yaml.get("version"));
	}

	public String getMain()
	{
		return String.valueOf(yaml.get("main"));
	}

	@SuppressWarnings("unchecked")
	public List<String> getDepend()
	{
		return yaml.containsKey("depend") ? (List<String>) yaml.get("depend") : Collections.<String>emptyList();
	}

	@SuppressWarnings("unchecked")
	public Set<String> getCommands()
	{
		return yaml.containsKey("commands") ? ((Map<String, ?>) yaml.get("commands")).keySet() : Collections.<String>emptySet();
	}
}
