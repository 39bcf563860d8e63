// Stand-in of Bukkit's ConfigurationNode: a YAML map read and written by dotted path.
package org.bukkit.util.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ConfigurationNode
{
	protected final Map<Object, Object> root;

	ConfigurationNode(Map<Object, Object> root)
	{
		this.root = root;
	}

	// Keys written as plain numbers load as numbers; a path names them by their text.
	private static Object key(Map<Object, Object> map, String name)
	{
		// Bukkit's lookup uses the path text itself as the key, so it misses keys that loaded as
		// numbers.
		for (Object key : map.keySet())
		{
			if (key.toString().equals(name))
			{
				return key;
			}
		}
		return name;
	}

	public Object getProperty(String path)
	{
		Object node = root;
		for (String name : path.split("\\."))
		{
			if (!(node instanceof Map))
			{
				return null;
			}
			Map<Object, Object> map = (Map<Object, Object>) node;
			node = map.get(key(map, name));
		}
		return node;
	}

	public void setProperty(String path, Object value)
	{
		String[] names = path.split("\\.");
		Map<Object, Object> map = root;
		for (int i = 0; i < names.length - 1; i++)
		{
			Object key = key(map, names[i]);
			if (!(map.get(key) instanceof Map))
			{
				map.put(key, new LinkedHashMap<Object, Object>());
			}
			map = (Map<Object, Object>) map.get(key);
		}
		map.put(key(map, names[names.length - 1]), value);
	}

	public ConfigurationNode getNode(String path)
	{
		Object node = getProperty(path);
		return node instanceof Map ? new ConfigurationNode((Map<Object, Object>) node) : null;
	}

	public List<String> getKeys()
	{
		List<String> keys = new ArrayList<String>();
		for (Object key : root.keySet())
		{
			keys.add(key.toString());
		}
		return keys;
	}
}
