package me.dralelor.safeworldlogs;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class clsConfiguration {
	
	private File configfile;
	private FileConfiguration config;
	
	//Reads the file of that name in the plugin's data folder (empty while it does not exist).
	public clsConfiguration(JavaPlugin plugin, String fileName) {
		this.configfile = new File(plugin.getDataFolder(), fileName);
		this.config = YamlConfiguration.loadConfiguration(this.configfile);
	}
	
	public FileConfiguration GetConfig() {
		return this.config;
	}
	
	public void SaveConfig() {
		try {
			this.config.save(this.configfile);
		} catch (IOException e) {
			SafeWorldLogs.log.warning("[SafeWorldLogs] Could not save " + this.configfile);
		}
	}
}
