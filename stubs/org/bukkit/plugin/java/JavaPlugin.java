// Stand-in of Bukkit's JavaPlugin: the host hands each plug-in its server and data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;

public abstract class JavaPlugin
{
	private Server server;
	private File dataFolder;

	public void initialize(Server server, File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer()
	{
		return server;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public abstract void onEnable();

	public abstract void onDisable();
}
