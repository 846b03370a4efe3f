/*
 * Builds the plugin's settings files at start-up. When config.yml is not yet on disk, it writes
 * one with a default world list and three plugin settings. Then, for each world named under
 * Worlds, it gives that world's <world>.yml a true flag for every tracked action the file lacks,
 * and saves it. The listeners later read these same file names to decide what to log.
 */
package me.dralelor.safeworldlogs;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Config {
	
	private SafeWorldLogs plugin;
	
	/**
	 * Holds the main config.yml; worldconfig is replaced on every loop pass, so afterwards it
	 * refers only to the last listed world's file.
	 */
	public clsConfiguration configfile = null;
	public clsConfiguration worldconfig = null;
	
	public Config(SafeWorldLogs plugin) {
		this.plugin = plugin;
		
		// All setup runs in the constructor, so creating a Config is the whole job.
		setupConfiguration();
	}
	
	private void setupConfiguration() {
		
		//Setup main config.yml
		this.configfile = new clsConfiguration(this.plugin, "config.yml");
		// Defaults are written only when config.yml is absent, so an existing file keeps whatever
		// a server owner edited.
		File newfile = new File("plugins/SafeWorldLogs/config.yml");
		
		//Create config if its a new file.
		if(!newfile.exists()) {
			String[] list = {"world", "world_nether"};
			// Worlds is set as a real value, not a default, so it reaches the file; with the two
			// names here the loop below produces world.yml and world_nether.yml.
			this.configfile.GetConfig().set("Worlds", Arrays.asList(list));
			this.configfile.GetConfig().addDefault("PluginSettings.NotifyOnNewVersion", true);
			this.configfile.GetConfig().addDefault("PluginSettings.MinutesBetweenNotifications", 5);
			this.configfile.GetConfig().addDefault("PluginSettings.ArchiveLogsOnKiloByteSize", 200);
			// Copying defaults into the values makes SaveConfig write the three PluginSettings
			// entries.
			this.configfile.GetConfig().options().copyDefaults(true);
			this.configfile.SaveConfig();
		}
		
		//Get list of worlds to create seperate configs.
		List<String> worlds = this.configfile.GetConfig().getStringList("Worlds");
		
		//For each world create a config.
		Iterator<String> iterator = worlds.iterator();
		// An empty Worlds list creates no per-world files and leaves worldconfig null.
		while(iterator.hasNext()) {
			String s = iterator.next();
			newfile = new File("plugins/SafeWorldLogs/" + s + ".yml");
			this.worldconfig = new clsConfiguration(this.plugin, s + ".yml");
			
			// Each default is added only when the key is missing, so a flag someone set to false
			// keeps its value.
			if(!this.worldconfig.GetConfig().contains("FlintAndSteelUse")) {
				this.worldconfig.GetConfig().addDefault("FlintAndSteelUse", true);
			}
			if(!this.worldconfig.GetConfig().contains("FireBlockUse")) {
				this.worldconfig.GetConfig().addDefault("FireBlockUse", true);
			}
			if(!this.worldconfig.GetConfig().contains("LavaBucketUse")) {
				this.worldconfig.GetConfig().addDefault("LavaBucketUse", true);
			}
			if(!this.worldconfig.GetConfig().contains("LavaUse")) {
				this.worldconfig.GetConfig().addDefault("LavaUse", true);
			}
			if(!this.worldconfig.GetConfig().contains("WaterBucketUse")) {
				this.worldconfig.GetConfig().addDefault("WaterBucketUse", true);
			}
			if(!this.worldconfig.GetConfig().contains("WaterUse")) {
				this.worldconfig.GetConfig().addDefault("WaterUse", true);
			}
			if(!this.worldconfig.GetConfig().contains("ObsidianPlacement")) {
				this.worldconfig.GetConfig().addDefault("ObsidianPlacement", true);
			}
			if(!this.worldconfig.GetConfig().contains("BedrockPlacement")) {
				this.worldconfig.GetConfig().addDefault("BedrockPlacement", true);
			}
			if(!this.worldconfig.GetConfig().contains("TNTPlacement")) {
				this.worldconfig.GetConfig().addDefault("TNTPlacement", true);
			}
			if(!this.worldconfig.GetConfig().contains("Chat")) {
				this.worldconfig.GetConfig().addDefault("Chat", true);
			}
			if(!this.worldconfig.GetConfig().contains("CommandUse")) {
				this.worldconfig.GetConfig().addDefault("CommandUse", true);
			}
			
			this.worldconfig.GetConfig().options().copyDefaults(true);
			// Saved once per world, so a world added to the list gets its file on the next start.
			this.worldconfig.SaveConfig();
		}
	}
}
