/*
 * Creates the plugin's settings files at startup: config.yml, with the list of protected worlds
 * and the update-notification settings, and one file per listed world, named after that world,
 * with the protection switches and a blacklist. config.yml is filled in only when the file is
 * missing on disk. Each world file gets every missing key added as a default and is saved on every
 * run, so an administrator's edits survive and new keys appear. Listeners reads the same world
 * list and the same key names on each event, so names changed here must change there too.
 */
package me.dralelor.safeworldantigrief;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Config
{
	
	private SafeWorldAntiGrief plugin;


	/**
	 * After construction configfile holds config.yml, and worldconfig holds the file of the last
	 * world in the list, or stays null if the list is empty.
	 */
	public clsConfiguration configfile = null;
	public clsConfiguration worldconfig = null;
	
	public Config(SafeWorldAntiGrief plugin)
	{
		this.plugin = plugin;
		setupConfiguration();
	}
	
	private void setupConfiguration()
	{
		// Creates the main configuration with default values if it does not exist yet.
		configfile = new clsConfiguration(plugin, "config.yml");
		// The path is relative, so the existence test resolves it against the server process's
		// working directory.
		File newfile = new File("plugins/SafeWorldAntiGrief/config.yml");
		
		if(!newfile.exists())
		{
			String[] list = { "world", "world_nether"};
			// Worlds is set as a real value, while the two PluginSettings keys are only defaults
			// that copyDefaults(true) writes in before the save.
			configfile.GetConfig().set("Worlds",Arrays.asList(list));
			
			configfile.GetConfig().addDefault("PluginSettings.NotifyOnNewVersion", true);
			configfile.GetConfig().addDefault("PluginSettings.MinutesBetweenNotifications", 5);
			
			configfile.GetConfig().options().copyDefaults(true);
			configfile.SaveConfig();
		}
		
		// Each name in this list gets its own file; an empty list creates none, and a listed name
		// gets a file even if the server has no such world.
		List<String> worlds = configfile.GetConfig().getStringList("Worlds");

		for(String s : worlds)
		{
			newfile = new File("plugins/SafeWorldAntiGrief/"+s+".yml");
			worldconfig = new clsConfiguration(plugin, s+".yml");
			Integer[] list = { 46, 7};
			
			// Each key is added only when absent, so an administrator's changed value is kept;
			// every protection starts switched on.
			if(!worldconfig.GetConfig().contains("NoFirespread"))
			{
				worldconfig.GetConfig().addDefault("NoFirespread", true);
			}
			
			if(!worldconfig.GetConfig().contains("NoFlintAndSteelUse"))
			{
				worldconfig.GetConfig().addDefault("NoFlintAndSteelUse", true);
			}
			if(!worldconfig.GetConfig().contains("NoFireUse"))
			{
				worldconfig.GetConfig().addDefault("NoFireUse", true);
			}

			if(!worldconfig.GetConfig().contains("NoLavaFlow"))
			{
				worldconfig.GetConfig().addDefault("NoLavaFlow", true);
			}
			if(!worldconfig.GetConfig().contains("NoLavaBucketUse"))
			{
				worldconfig.GetConfig().addDefault("NoLavaBucketUse", true);
			}
			if(!worldconfig.GetConfig().contains("NoLavaUse"))
			{
				worldconfig.GetConfig().addDefault("NoLavaUse", true);
			}

			if(!worldconfig.GetConfig().contains("NoWaterFlow"))
			{
				worldconfig.GetConfig().addDefault("NoWaterFlow", true);
			}
			if(!worldconfig.GetConfig().contains("NoWaterBucketUse"))
			{
				worldconfig.GetConfig().addDefault("NoWaterBucketUse", true);
			}
			if(!worldconfig.GetConfig().contains("NoWaterUse"))
			{
				worldconfig.GetConfig().addDefault("NoWaterUse", true);
			}

			if(!worldconfig.GetConfig().contains("NoTNTBlockDamage"))
			{
				worldconfig.GetConfig().addDefault("NoTNTBlockDamage", true);
			}
			if(!worldconfig.GetConfig().contains("NoTNTUse"))
			{
				worldconfig.GetConfig().addDefault("NoTNTUse", true);
			}
			
			if(!worldconfig.GetConfig().contains("NoBedrock"))
			{
				worldconfig.GetConfig().addDefault("NoBedrock", true);
			}

			if(!worldconfig.GetConfig().contains("NoObsidian"))
			{
				worldconfig.GetConfig().addDefault("NoObsidian", true);
			}
			
			if(!worldconfig.GetConfig().contains("NoEnderGrief"))
			{
				worldconfig.GetConfig().addDefault("NoEnderGrief", true);
			}

			// The spelling NoCreaperGrief is the exact key Listeners.onEntityExplode reads, so the
			// two must stay identical.
			if(!worldconfig.GetConfig().contains("NoCreaperGrief"))
			{
				worldconfig.GetConfig().addDefault("NoCreaperGrief", true);
			}
			
			if(!worldconfig.GetConfig().contains("NoGhastFireballGrief"))
			{
				worldconfig.GetConfig().addDefault("NoGhastFireballGrief", true);
			}

			if(!worldconfig.GetConfig().contains("NoEnderDragonGrief"))
			{
				worldconfig.GetConfig().addDefault("NoEnderDragonGrief", true);
			}
			
			if(!worldconfig.GetConfig().contains("NoWitherGrief"))
			{
				worldconfig.GetConfig().addDefault("NoWitherGrief", true);
			}

			// The blacklist is written only when missing; entries may be material names or whole
			// numbers, and Listeners.onBlockPlace matches both forms.
			if(!worldconfig.GetConfig().contains("Blacklist"))
			{
				worldconfig.GetConfig().set("Blacklist",Arrays.asList(list));
			}
		
			// copyDefaults(true) turns the defaults added above into stored values before the file
			// is saved, so every listed world's file is rewritten on each startup.
			worldconfig.GetConfig().options().copyDefaults(true);
			worldconfig.SaveConfig();
		}
	}

}
