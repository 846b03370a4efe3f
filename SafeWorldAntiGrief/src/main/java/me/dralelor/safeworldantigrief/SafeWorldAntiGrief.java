/*
 * Plugin entry point. When enabled it requires Vault, then sets up the permission provider, the
 * settings files and the event listeners in that order, and schedules the update-notification
 * task. Without Vault the plugin disables itself and logs why.
 */
package me.dralelor.safeworldantigrief;

import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class SafeWorldAntiGrief extends JavaPlugin
{

	public static Logger log = Logger.getLogger("Minecraft");

	/**
	 * Static, so the listeners read it as SafeWorldAntiGrief.perms; setupPermissions must run
	 * before registerEvents so it is set before any event arrives.
	 */
	public static Permission perms = null;
	
	LogFileUtil LogPlayerData = new LogFileUtil();
	
	@Override
	public void onEnable()
	{
		PluginManager pm = this.getServer().getPluginManager();
		
		clsConfiguration configfile = new clsConfiguration(this, "config.yml");
		
		//Vault is required to run the plugin
		if (pm.getPlugin("Vault") != null)
		{
			//setup the permissions
			setupPermissions();
			
			//setup configuration
			setupConfiguration();

			registerEvents();
			
			//Schedule the update notification task at the configured interval.
			if (configfile.GetConfig().getString("PluginSettings.MinutesBetweenNotifications") != null
					&& configfile.GetConfig().getInt("PluginSettings.MinutesBetweenNotifications") >= 1)
			{
				// Bukkit runs 20 ticks per second, so the first run waits 600 ticks (30 seconds)
				// and the period is 1200 ticks per minute; for example, 5 minutes gives 6000
				// ticks. A missing value or one below 1 falls back to a period of one minute.
				this.getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Task_ReportUpdates(this), 600L, (1200* configfile.GetConfig().getInt("PluginSettings.MinutesBetweenNotifications")));
			}
			else
			{
				this.getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Task_ReportUpdates(this), 600L, 1200L);
			}
		}
		else
		{
			//Else disable the plugin
			this.getServer().getPluginManager().disablePlugin(this);
			log("Vault Not Found.");
		}

	}

	private void registerEvents()
	{
		new Listeners(this);
	}

	private void setupConfiguration()
	{
		new Config(this);
	}

	private boolean setupPermissions()
	{
		RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
		perms = rsp.getProvider();
		return (perms != null);
	}
	
	public void log(String message)
	{
		// Each message is prefixed with the plugin name from its description.
		log.info("[" + this.getDescription().getName() + "] " + message);
	}

}
