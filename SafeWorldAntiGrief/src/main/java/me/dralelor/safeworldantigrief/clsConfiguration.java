package me.dralelor.safeworldantigrief;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class clsConfiguration
{
	private File configfile;
	private FileConfiguration config;
	
	//Reads the file of that name in the plugin's data folder (empty while it does not exist).
	public clsConfiguration(JavaPlugin plugin, String fileName)
	{
		configfile = new File(plugin.getDataFolder(), fileName);
		config = YamlConfiguration.loadConfiguration(configfile);
	}
	
	public FileConfiguration GetConfig()
	{
		return config;
	}
	
	public void SaveConfig()
	{
		try
		{
			config.save(configfile);
		}catch (IOException e)
		{
			SafeWorldAntiGrief.log.warning("[SafeWorldAntiGrief] Could not save " + configfile);
		}
	}
}
