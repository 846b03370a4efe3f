/*
 * Handles the passcode command for players standing in a world listed under Worlds in config.yml.
 * Each call reloads config.yml and that world's own yml file. If new player control is on and the
 * player's primary group is the configured new-player group, the player can see the code or enter
 * it. A correct code uses the static Vault handle on the main class to swap the player from the
 * new-player group to the rank group in that world.
 */
package me.dralelor.safeworldnewplayercontrol;

import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{

    private SafeWorldNewPlayerControl plugin; 	// pointer to the main class
    /**
     * Replaced on every command with the yml file of the sender's current world.
     */
    public clsConfiguration configfile = null;
    private clsConfiguration worldlist = null;
    public Commands(SafeWorldNewPlayerControl plugin)
    {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        //Console can't use these commands
        if(!(sender instanceof Player))
        {
            sender.sendMessage("Not a console command!");
            return true;
        }

        //Player
        Player player = (Player) sender;

        //get strings
        String playername = player.getName(); 
        String worldname = player.getWorld().getName();

        //Generate random code
        Random randomGenerator = new Random();
        // Drawn on every call but only used after a correct code with randomizing on; the range is
        // 0 to 9998.
        int randnum = randomGenerator.nextInt(9999);

        //Check if world is listed
        boolean IsPlayerInWorld = false;

        //Create world config
        configfile = new clsConfiguration(plugin, worldname + ".yml");
        worldlist = new clsConfiguration(plugin, "config.yml");

        //Check if world we're in is in list
        List<String> worlds;
        worlds = worldlist.GetConfig().getStringList("Worlds");
        // The loop has no break, so it still visits every later name after a match.
        for (String sWorld : worlds) {
            if (sWorld.equals(worldname)) {
                IsPlayerInWorld = true;
            }
        }
        //Stop of world not found
        if (!IsPlayerInWorld) {
            // Players in worlds not listed get no reply at all.
            return true;
        }

        //If command is passcode, enabled, and player is new player
        if(command.getName().equalsIgnoreCase("passcode") && SafeWorldNewPlayerControl.perms.getPrimaryGroup(player).equals(configfile.GetConfig().getString("Passcode.NewPlayerGroup")) && configfile.GetConfig().getBoolean("EnableNewPlayerControl"))
        {
            // Reached only for the passcode command, with control enabled and the new-player group
            // as the primary group; all other cases fall to the final return.
            if(args.length < 1)
            {
                sender.sendMessage(ChatColor.YELLOW + "Usage " + ChatColor.GREEN + "/passcode show | <passcode_number>");
                return true;
            }
            else if(args[0].equalsIgnoreCase("show"))
            {
                // Any new player can show the current code, so entering it only proves they ran
                // this first.
                sender.sendMessage(ChatColor.YELLOW + "Use: " + ChatColor.GREEN + "/passcode " + ChatColor.RED + configfile.GetConfig().getString("Passcode.Code"));
                return true;
            }
            //Check if it matches the code
            else if(!args[0].equalsIgnoreCase(configfile.GetConfig().getString("Passcode.Code")))
            {
                sender.sendMessage(ChatColor.YELLOW + "Wrong passcode.");
                return true;
            }
            else
            {
                sender.sendMessage(ChatColor.YELLOW + "You have been bumped to " + configfile.GetConfig().getString("Passcode.RankToGroup") + ".");
                //Add group
                SafeWorldNewPlayerControl.perms.playerAddGroup(worldname, playername, configfile.GetConfig().getString("Passcode.RankToGroup"));
                //Take away group
                SafeWorldNewPlayerControl.perms.playerRemoveGroup(worldname, playername, configfile.GetConfig().getString("Passcode.NewPlayerGroup"));
                // The new code is stored as an int and saved to the world file, so every later
                // player in that world needs it.
                if(configfile.GetConfig().getBoolean("Passcode.RandomizePasscode"))
                {
                    configfile.GetConfig().set("Passcode.Code", randnum);
                    configfile.SaveConfig();
                }
                return true;
            }
        }
        // Every path returns true, so Bukkit never prints the command's usage text.
        return true;
    }

}
