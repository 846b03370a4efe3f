/*
 * Runs as a Runnable, and each run rereads config.yml; when PluginSettings.NotifyOnNewVersion is
 * true, it checks every online player who holds sw.admin or is op. For each such player the files
 * page is fetched anew, and the first line containing SafeWorld v gives the latest version. Only
 * when that differs from the running SafeWorldLogs version are the two update lines sent.
 */
package me.dralelor.safeworldlogs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Task_ReportUpdates implements Runnable{
	Logger log = Logger.getLogger("Minecraft");
	private SafeWorldLogs plugin;
	public clsConfiguration configfile = null;
	
	public Task_ReportUpdates(SafeWorldLogs plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void run() {
		this.configfile = new clsConfiguration(this.plugin, "config.yml");
		if(this.configfile.GetConfig().getBoolean("PluginSettings.NotifyOnNewVersion")) {
			alertNewUpdate();
		}
	}
	
	public void alertNewUpdate() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (SafeWorldLogs.perms.has(player, "sw.admin") || player.isOp()) {
				ShowUpdate(player);
			}
		}
	}

	public void ShowUpdate(Player player) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
					new URL("http://dev.bukkit.org/server-mods/safeworld/files/").openConnection().getInputStream()))) {
			String inputLine = "";
			while (((inputLine = in.readLine()) != null)) {
				if (inputLine.contains("SafeWorld v")) {
					break;
				}
			}
			// No matching line was found, because the loop ran off the end, so nobody is told.
			if (inputLine == null) {
				return;
			}
			// Takes the text between the first SafeWorld v and the next <; a line like SafeWorld
			// v1.4</a> gives 1.4.
			String version = inputLine.split("SafeWorld v")[1].split("<")[0];
			String thisVersion = Bukkit.getServer().getPluginManager().getPlugin("SafeWorldLogs").getDescription().getVersion();
			if (version.equalsIgnoreCase(thisVersion)) {
				return;
			}
			player.sendMessage(ChatColor.GOLD + "A " + ChatColor.AQUA
					+ "SafeWorldLogs" + ChatColor.GOLD
					+ " has been updated! Please visit:");
			player.sendMessage(ChatColor.GOLD + "Click Link-->"
					+ ChatColor.RED
					+ " http://dev.bukkit.org/server-mods/safeworld/");
			return;
		} catch (IOException ex) {
			log.info("[SafeWorldLogs] Error while looking for updates.");
			return;
		}
	}

}
