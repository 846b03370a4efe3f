/*
 * Plugin entry point. On enable it requires Vault and stores Vault's permission service in a
 * static field that the listeners read. It then builds the settings files, registers the listeners
 * and schedules two repeating background tasks, one for update notices and one for archiving logs.
 * Without Vault it disables itself and logs why.
 */
package me.dralelor.safeworldlogs;

import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class SafeWorldLogs extends JavaPlugin {

	public static Logger log = Logger.getLogger("Minecraft");

	/**
	 * Static so Listeners can reach it without a plugin reference; null until setupPermissions
	 * runs.
	 */
	public static Permission perms = null;

	@Override
	public void onEnable() {

		PluginManager pm = getServer().getPluginManager();
		clsConfiguration configfile = new clsConfiguration(this, "config.yml");

		if (pm.getPlugin("Vault") != null) {
			// Permissions are set up before the listeners exist, because every handler calls
			// perms.has.
			setupPermissions();
			setupConfiguration();
			registerEvents();
			if(configfile.GetConfig().getString("PluginSettings.MinutesBetweenNotifications") != null && configfile.GetConfig().getInt("PluginSettings.MinutesBetweenNotifications") >= 1) {
				// Server ticks run at 20 per second: a 600-tick delay is 30 seconds, and 1200
				// ticks is one minute, so a setting of 5 gives a period of 6000.
				getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Task_ReportUpdates(this), 600L, 1200 * configfile.GetConfig().getInt("PluginSettings.MinutesBetweenNotifications"));
			} else {
				// A missing setting, or one below 1, falls back to once a minute.
				getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Task_ReportUpdates(this), 600L, 1200L);
			}
			// Log sizes are checked every minute, starting 30 seconds after enable.
			getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Task_ArchiveLogs(this), 600L, 1200L);
		} else {
			getServer().getPluginManager().disablePlugin(this);
			log("Vault Not Found.");
		}
	}
	
	private void registerEvents() {
		new Listeners(this);
	}
	
	private void setupConfiguration() {
		new Config(this);
	}

	private boolean setupPermissions() {
		RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
		perms = rsp.getProvider();
		return perms != null;
	}
	
	public void log(String message) {
		log.info("[" + getDescription().getName() + "] " + message);
	}
}
