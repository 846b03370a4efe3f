/*
 * Checks a remote download page for a published plugin version and alerts online administrators
 * when it differs from the installed one. Each run reloads config.yml and, only if
 * PluginSettings.NotifyOnNewVersion is true, walks the online players. Every player with the
 * sw.admin permission or operator status triggers a separate fetch of the page.
 */
package me.dralelor.safeworldnewplayercontrol;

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
	private SafeWorldNewPlayerControl plugin;
	public clsConfiguration configfile = null;
	
	public Task_ReportUpdates(SafeWorldNewPlayerControl plugin) {
		this.plugin = plugin;
	}
	
	public void run() {
		// The config is re-read on every run, so a changed notify setting applies on the next run.
		this.configfile = new clsConfiguration(this.plugin, "config.yml");
		if (this.configfile.GetConfig().getBoolean("PluginSettings.NotifyOnNewVersion")) alertNewUpdate();
	}

	public void alertNewUpdate() {
		Player[] onlinePlayers = Bukkit.getOnlinePlayers();
		for(Player player : onlinePlayers) {
			if(SafeWorldNewPlayerControl.perms.has(player, "sw.admin") || player.isOp()) {
				ShowUpdate(player);
		       }
		     }
	}
	
	 public void ShowUpdate(Player player) {
		    try (BufferedReader in = new BufferedReader(new InputStreamReader(
		      new URL("http://dev.bukkit.org/server-mods/safeworld/files/").openConnection().getInputStream()))) {
		      for (String inputLine = ""; (inputLine = in.readLine()) != null; ) {
		        // Only the first line containing the marker is examined, because both branches
		        // below break out of the loop.
		        if (inputLine.contains("SafeWorld v")) {
		          // The version number follows "SafeWorld v" and runs up to the next tag
		          String version = inputLine.split("SafeWorld v", -1)[1].split("<", -1)[0];
		          String thisVersion = Bukkit.getServer().getPluginManager().getPlugin("SafeWorldNewPlayerControl").getDescription().getVersion();
		          // The comparison is a whole-string match that ignores case, so installed 2.0
		          // against a page showing 2.0 stops silently.
		          if (version.equalsIgnoreCase(thisVersion)) {
		            break;
		          }
		          player.sendMessage(ChatColor.GOLD + "A " + ChatColor.AQUA + "SafeWorldNewPlayerControl" + ChatColor.GOLD + " has been updated! Please visit:");
		          player.sendMessage(ChatColor.GOLD + "Click Link-->" + ChatColor.RED + " http://dev.bukkit.org/server-mods/safeworld/");
		 
		          break;
		        }
		      }
		    }
		    catch (IOException ex) {
		      // Read or connection failures are only logged, and the player gets no message.
		      this.log.info("[SafeWorldLogs] Error while looking for updates.");
		    }
		  }

}
