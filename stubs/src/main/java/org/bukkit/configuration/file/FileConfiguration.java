// Stand-in for the Bukkit API (stubs/): a configuration of nested sections addressed by dotted
// paths, with defaults that get() falls back on and that a save writes out when copyDefaults is set.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration
{
	public static class Options
	{
		private boolean copyDefaults;

		public Options copyDefaults(boolean value)
		{
			copyDefaults = value;
			return this;
		}
	}

	protected Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public abstract void save(File file) throws IOException;

	public Options options()
	{
		return options;
	}

	public Object get(String path)
	{
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	public boolean contains(String path)
	{
		return get(path) != null;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List)
		{
			for (Object item : (List<?>) value)
			{
				// Every item is added as its text, nested lists and maps included, unlike Bukkit,
				// which keeps only strings and primitive wrappers and skips other items.
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public void set(String path, Object value)
	{
		// Unlike Bukkit, which removes the key when the value is null, this stub stores null under
		// it, so get falls back on the default and a save writes the key with a null value.
		put(values, path, value);
	}

	public void addDefault(String path, Object value)
	{
		put(defaults, path, value);
	}

	// What a save writes: the values, and the defaults they lack when copyDefaults is set.
	protected Map<String, Object> toSave()
	{
		if (options.copyDefaults)
		{
			merge(values, defaults);
		}
		return values;
	}

	private static Object find(Map<?, ?> section, String path)
	{
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
		{
			Object child = section.get(keys[i]);
			if (!(child instanceof Map))
			{
				return null;
			}
			section = (Map<?, ?>) child;
		}
		return section.get(keys[keys.length - 1]);
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> section, String path, Object value)
	{
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(section.get(keys[i]) instanceof Map))
			{
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> target, Map<String, Object> source)
	{
		for (Map.Entry<String, Object> entry : source.entrySet())
		{
			Object current = target.get(entry.getKey());
			if (current == null)
			{
				target.put(entry.getKey(), entry.getValue());
			}
			else if (current instanceof Map && entry.getValue() instanceof Map)
			{
				merge((Map<String, Object>) current, (Map<String, Object>) entry.getValue());
			}
		}
	}
}
