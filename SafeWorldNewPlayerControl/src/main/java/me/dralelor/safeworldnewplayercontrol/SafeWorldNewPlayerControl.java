package me.dralelor.safeworldnewplayercontrol;

import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/*
 * Keeps new players from building as soon as they join. The server admin
 * can set a passcode that, when entered by the new player, will allow
 * them to build.
 */
public class SafeWorldNewPlayerControl extends JavaPlugin
{
	/**
	 * This is the shared server logger. log() prefixes each message with this plugin's name.
	 */
	public static Logger log = Logger.getLogger("Minecraft");
	
	// Vault's Permissions API instance.
	public static Permission perms = null;

	@Override
	public void onEnable()
	{
		// Plugin manager to register events.
		PluginManager pm = this.getServer().getPluginManager();

		//Plugin config
		clsConfiguration configfile = new clsConfiguration(this, "config.yml");

		// Check if Vault is loaded.
		if (pm.getPlugin("Vault") == null)
		{
			// Without Vault, perms stays null. Disabling before any command is registered keeps
			// /passcode from running without it.
			this.getServer().getPluginManager().disablePlugin(this);
			log("Vault Not Found.");
			return;
		}

		// Setup the permissions API via Vault.
		setupPermissions();

		// Setup configuration and register events.
		setupConfiguration();
		// World files are created before the command executors are registered, so /passcode finds
		// its keys.
		registerEvents();

		//Setup Commands
		getCommand("passcode").setExecutor(new Commands(this));
		//Parent/core command
		getCommand("sw").setExecutor(new Commands(this));

		//Schedule update check
		if(configfile.GetConfig().getString("PluginSettings.MinutesBetweenNotifications") != null 
				&& configfile.GetConfig().getInt("PluginSettings.MinutesBetweenNotifications") >= 1)
		{
			//From config
			this.getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Task_ReportUpdates(this), 600L, 20*60*configfile.GetConfig().getInt("PluginSettings.MinutesBetweenNotifications"));
		}
		else
		{
			//Default 1 min
			this.getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Task_ReportUpdates(this), 600L, 1200L);
		}
	}

	//Register our events
	private void registerEvents() {
		// The constructor does the work and the instance is not kept.
		new Listeners(this);
	}
	private void setupConfiguration() {
		// The Config constructor creates and saves the files. The instance is discarded.
		new Config(this);
	}

	private boolean setupPermissions() {
		RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
		// perms is static so Commands can reach it without a plugin reference.
		perms = rsp.getProvider();
		return perms != null;
	}

	public void log(String message) {
		log.info("[" + this.getDescription().getName() + "] " + message);
	}
}
