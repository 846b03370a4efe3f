/*
 * Builds the plugin's yml files once, from the constructor. It writes config.yml with a default
 * Worlds list and update settings only when that file is absent. Then, for each world named in
 * Worlds, it fills that world's yml file with any missing passcode and restriction keys and saves
 * it.
 */
package me.dralelor.safeworldnewplayercontrol;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Config {

	private SafeWorldNewPlayerControl plugin; 	// pointer to the main class

	public clsConfiguration configfile = null;
	/**
	 * After setup this holds the last listed world's file, or null if Worlds is empty.
	 */
	public clsConfiguration worldconfig = null;

	public Config(SafeWorldNewPlayerControl plugin)
	{
		this.plugin = plugin;
		setupConfiguration();
	}

	//setupConfiguration
	private void setupConfiguration()
	{
		//Config.yml
		configfile = new clsConfiguration(plugin, "config.yml");
		// The existence check uses a fixed path relative to the server's working directory.
		File newfile = new File("plugins/SafeWorldNewPlayerControl/" + "config.yml");
		//Check if file exists
		if(!newfile.exists()) {
			String[] list = new String[]{"world", "world_nether"};
			// Worlds is set directly while the other keys are defaults, but all of them are
			// written once copyDefaults is on.
			configfile.GetConfig().set("Worlds", Arrays.asList(list));
			configfile.GetConfig().addDefault("PluginSettings.NotifyOnNewVersion", true);
			configfile.GetConfig().addDefault("PluginSettings.MinutesBetweenNotifications", 5);
			configfile.GetConfig().options().copyDefaults(true);
			configfile.SaveConfig();
		}

		//Worlds to configure
		List<String> worlds;
		// A missing or empty Worlds key gives an empty list, so no world file is created.
		worlds = configfile.GetConfig().getStringList("Worlds");

		//Foreach world configure
		for (String aWorld : worlds) {
			newfile = new File("plugins/SafeWorldNewPlayerControl/" + aWorld + ".yml");
			//Configure world.yml
			worldconfig = new clsConfiguration(plugin, aWorld + ".yml");

			//EnableNewPlayerControl
			if(!worldconfig.GetConfig().contains("EnableNewPlayerControl"))
				worldconfig.GetConfig().addDefault("EnableNewPlayerControl", true);

			//Passcode
			if(!worldconfig.GetConfig().contains("Passcode.RandomizePasscode"))
				worldconfig.GetConfig().addDefault("Passcode.RandomizePasscode", true);
			// The contains check keeps any value already in the file. For example, a file that has
			// Passcode.Code set to 1234 keeps 1234, and only the absent keys get defaults.
			if(!worldconfig.GetConfig().contains("Passcode.Code"))
				worldconfig.GetConfig().addDefault("Passcode.Code", 4972);
			if(!worldconfig.GetConfig().contains("Passcode.NewPlayerGroup"))
				worldconfig.GetConfig().addDefault("Passcode.NewPlayerGroup", "New");
			if(!worldconfig.GetConfig().contains("Passcode.RankToGroup"))
				worldconfig.GetConfig().addDefault("Passcode.RankToGroup", "Member");
			if(!worldconfig.GetConfig().contains("Passcode.FreezeNewPlayer"))
				worldconfig.GetConfig().addDefault("Passcode.FreezeNewPlayer", false);

			//New Player Restrictions
			if(!worldconfig.GetConfig().contains("Restrictions.NoBuild"))
				worldconfig.GetConfig().addDefault("Restrictions.NoBuild", true);
			if(!worldconfig.GetConfig().contains("Restrictions.NoSwitches"))
				worldconfig.GetConfig().addDefault("Restrictions.NoSwitches", true);
			if(!worldconfig.GetConfig().contains("Restrictions.NoDoors"))
				worldconfig.GetConfig().addDefault("Restrictions.NoDoors", false);
			if(!worldconfig.GetConfig().contains("Restrictions.NoContainers"))
				worldconfig.GetConfig().addDefault("Restrictions.NoContainers", true);
			if(!worldconfig.GetConfig().contains("Restrictions.NoDrop"))
				worldconfig.GetConfig().addDefault("Restrictions.NoDrop", true);
			if(!worldconfig.GetConfig().contains("Restrictions.NoPickUp"))
				worldconfig.GetConfig().addDefault("Restrictions.NoPickUp", true);
			if(!worldconfig.GetConfig().contains("Restrictions.NoChat"))
				worldconfig.GetConfig().addDefault("Restrictions.NoChat", false);
			if(!worldconfig.GetConfig().contains("Restrictions.NoKillMobs"))
				worldconfig.GetConfig().addDefault("Restrictions.NoKillMobs", true);
			// Without copyDefaults the added defaults would stay in memory and would not be saved
			// to the file.
			worldconfig.GetConfig().options().copyDefaults(true);
			worldconfig.SaveConfig();
		}
    }
}
