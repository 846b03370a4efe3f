/*
 * Notifies online admins and operators when a remote download page lists a plugin version
 * different from the running one, if the config enables it. run reloads the config, alertNewUpdate
 * picks the players, and ShowUpdate fetches, parses and compares the version for each of them.
 */
package me.dralelor.safeworldantigrief;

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
	private SafeWorldAntiGrief plugin;
	public clsConfiguration configfile = null;
	public Task_ReportUpdates(SafeWorldAntiGrief plugin){
		this.plugin = plugin;
	}
	
	@Override
	public void run() {
		// The config is re-read on each run.
		configfile = new clsConfiguration(plugin, "config.yml");	
			if (configfile.GetConfig().getBoolean("PluginSettings.NotifyOnNewVersion")){
				alertNewUpdate();
			}
	}
	public void alertNewUpdate(){
		for(Player player : Bukkit.getOnlinePlayers()){
			if(SafeWorldAntiGrief.perms.has(player, "sw.admin") || player.isOp()){
				ShowUpdate(player);
			}
		}
	}
	
	public void ShowUpdate(Player player){
		// The page is fetched once per qualifying player.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
			new URL("http://dev.bukkit.org/server-mods/safeworld/files/").openConnection().getInputStream()))) {
			
			String inputLine = "";
			String version = "";
			while ((inputLine = in.readLine()) != null) {
				if(inputLine.contains("SafeWorld v")){
					// Keeps the text between the first "SafeWorld v" and the next "<"; "SafeWorld
					// v2.1</a>" gives "2.1".
					version = inputLine.split("SafeWorld v", 2)[1].split("<")[0];
					break;
				}
			}
			// No version line found on the page
			if(inputLine == null){
				return;
			}
			
			String thisVersion = Bukkit.getServer().getPluginManager().getPlugin("SafeWorldAntiGrief").getDescription().getVersion();
			
			// Any difference, older or newer, triggers the notice.
			if(version.equalsIgnoreCase(thisVersion)){
				return;
			}else{
				player.sendMessage(ChatColor.GOLD + "A " +ChatColor.AQUA+  "SafeWorldAntiGrief"+  ChatColor.GOLD + " has been updated! Please visit:");
				player.sendMessage(ChatColor.GOLD + "Click Link-->"+ ChatColor.RED + " http://dev.bukkit.org/server-mods/safeworld/");
			}	
        } catch (IOException ex) {
            // Read or connection failures are only logged.
            log.info("[SafeWorldLogs] Error while looking for updates.");
            return;
        }
	}
}
