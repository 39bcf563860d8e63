// Stand-in of Bukkit's Configuration: a YAML file read and written through SnakeYAML.
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Configuration extends ConfigurationNode
{
	private final File file;
	private String header;

	public Configuration(File file)
	{
		super(new LinkedHashMap<Object, Object>());
		this.file = file;
	}

	public void setHeader(String header)
	{
		this.header = header;
	}

	// An empty file is an empty tree.
	public void load()
	{
		root.clear();
		try (Reader reader = new FileReader(file))
		{
			Map<Object, Object> tree = new Yaml().load(reader);
			if (tree != null)
			{
				root.putAll(tree);
			}
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Bukkit's save also creates missing parent folders and returns success.
	 */
	public void save()
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file))
		{
			if (header != null)
			{
				writer.write(header + "\n");
			}
			new Yaml(options).dump(root, writer);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}
}
