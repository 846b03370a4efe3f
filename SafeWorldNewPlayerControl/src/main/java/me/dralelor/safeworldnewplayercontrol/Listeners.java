package me.dralelor.safeworldnewplayercontrol;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wither;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Stops listed actions for players whose primary group equals Passcode.NewPlayerGroup, only in
 * worlds named under Worlds in config.yml. Every handler reloads both files on each event, so
 * edits apply without a restart.
 */
public class Listeners implements Listener{

    private SafeWorldNewPlayerControl plugin; 	// pointer to the main class
    private clsConfiguration config = null;
    private clsConfiguration worldlist = null;

    //Start
    public Listeners(SafeWorldNewPlayerControl plugin)
    {
        this.plugin = plugin;
        // Registering here means constructing a Listeners is enough to hook it up; a second
        // instance would handle every event twice.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    //Block Place
    @EventHandler()
    public void onBlockPlace(BlockPlaceEvent event) {

        //Player
        Player player = event.getPlayer();

        //get strings
        String worldname = player.getWorld().getName();

        //Check if world is listed
        boolean IsPlayerInWorld = false;
        //Create world config
        config = new clsConfiguration(plugin, worldname + ".yml");
        // config and worldlist are fields shared by every handler except chat. Each handler
        // overwrites them before reading them.
        worldlist = new clsConfiguration(plugin, "config.yml");

        //Check if world we're in is in list
        List<String> worlds;
        worlds = worldlist.GetConfig().getStringList("Worlds");
        for (String sWorld : worlds) {
            // The world name must match exactly, including case. A duplicate in the list has no
            // extra effect.
            if (sWorld.equals(worldname)) {
                IsPlayerInWorld = true;
            }
        }
        //Stop of world not found
        if (!IsPlayerInWorld) {
            return;
        }

        //if cancelled, ignore
        if (event.isCancelled()) {
            // Only block placing checks this, after the world check; an event already cancelled
            // elsewhere is left alone.
            return;
        }

        //Check if player is new player && Check if enabled also
        if (config.GetConfig().getBoolean("Restrictions.NoBuild") && config.GetConfig().get("Passcode.NewPlayerGroup").equals(SafeWorldNewPlayerControl.perms.getPrimaryGroup(player)) && config.GetConfig().getBoolean("EnableNewPlayerControl")) {
            //Deny place, send message
            player.sendMessage(ChatColor.RED + "New players are not allowed to build at this time.");
            // Needs all of these: the restriction on, the player's primary group equal to
            // Passcode.NewPlayerGroup, and EnableNewPlayerControl true. The group key must be set
            // in every listed world's file, since equals is called on its value.
            event.setCancelled(true);
        }
        return;
    }

    //Player Chat
    @EventHandler()
    public void onPlayerChat(AsyncPlayerChatEvent event) {

        //Player
        Player player = event.getPlayer();

        //get strings
        String worldname = player.getWorld().getName();

        //Check if world is listed
        boolean IsPlayerInWorld = false;
        //Create world config (chat comes off the main thread: kept local, not in the fields the other handlers use)
        clsConfiguration config = new clsConfiguration(plugin, worldname + ".yml");
        clsConfiguration worldlist = new clsConfiguration(plugin, "config.yml");

        //Check if world we're in is in list
        List<String> worlds;
        worlds = worldlist.GetConfig().getStringList("Worlds");
        for (String sWorld : worlds) {
            if (sWorld.equals(worldname)) {
                IsPlayerInWorld = true;
            }
        }
        //Stop of world not found
        if (!IsPlayerInWorld) {
            return;
        }

        //Check if player is new player && Check if enabled also
        if (config.GetConfig().getBoolean("Restrictions.NoChat") && config.GetConfig().get("Passcode.NewPlayerGroup").equals(SafeWorldNewPlayerControl.perms.getPrimaryGroup(player)) && config.GetConfig().getBoolean("EnableNewPlayerControl")) {
            //Deny chat, send message
            player.sendMessage(ChatColor.RED + "New players are not allowed to chat.");
            // Cancelling the chat event keeps the message from going out; only the sender sees the
            // notice.
            event.setCancelled(true);
        }
        return;
    }
    
    //Player Break
    @EventHandler()
    public void onBlockBreak(BlockBreakEvent event) {

        //Player
        Player player = event.getPlayer();

        //get strings
        String worldname = player.getWorld().getName();

        //Check if world is listed
        boolean IsPlayerInWorld = false;
        //Create world config
        config = new clsConfiguration(plugin, worldname + ".yml");
        worldlist = new clsConfiguration(plugin, "config.yml");

        //Check if world we're in is in list
        List<String> worlds;
        worlds = worldlist.GetConfig().getStringList("Worlds");
        for (String sWorld : worlds) {
            if (sWorld.equals(worldname)) {
                IsPlayerInWorld = true;
            }
        }
        //Stop of world not found
        if (!IsPlayerInWorld) {
            return;
        }

        //Check if player is new player
        if(config.GetConfig().getBoolean("Restrictions.NoBuild") && config.GetConfig().get("Passcode.NewPlayerGroup").equals(SafeWorldNewPlayerControl.perms.getPrimaryGroup(player)) && config.GetConfig().getBoolean("EnableNewPlayerControl"))
        { 
            //Deny break, send message
            player.sendMessage(ChatColor.RED + "New players are not allowed to build at this time.");
            // Breaking is governed by the same NoBuild switch as placing.
            event.setCancelled(true);    
        }
        return;
    }

    //Player interact
    @EventHandler()
    public void onPlayerInteract(PlayerInteractEvent event) {

        //Player
        Player player = event.getPlayer();

        //get strings
        String worldname = player.getWorld().getName();

        //Check if world is listed
        boolean IsPlayerInWorld = false;
        //Create world config
        config = new clsConfiguration(plugin, worldname + ".yml");
        worldlist = new clsConfiguration(plugin, "config.yml");

        //Check if world we're in is in list
        List<String> worlds;
        worlds = worldlist.GetConfig().getStringList("Worlds");
        for (String sWorld : worlds) {
            if (sWorld.equals(worldname)) {
                IsPlayerInWorld = true;
            }
        }
        //Stop of world not found
        if (!IsPlayerInWorld) {
            return;
        }

        //If player somehow clicked on air, sorry can't help you
        if (event.getClickedBlock() == null)
            return;

        //Get clicked item, not that it matters, its just converting an enum to string
        String clickeditem = event.getClickedBlock().getType().name();

        //Does this item fall into a restriction?
        //Switches
        if(config.GetConfig().getBoolean("Restrictions.NoSwitches") && config.GetConfig().get("Passcode.NewPlayerGroup").equals(SafeWorldNewPlayerControl.perms.getPrimaryGroup(player)) && config.GetConfig().getBoolean("EnableNewPlayerControl"))
        { 
            // Matches on the clicked block's Material name; any name not listed is never treated
            // as a switch.
            if(clickeditem == "STONE_PLATE" || clickeditem == "STONE_BUTTON" || clickeditem == "LEVER" || clickeditem == "DIODE_BLOCK_OFF" || clickeditem == "DIODE_BLOCK_ON" || clickeditem == "WOODEN_PLATE")
            {
                //Deny use, send message
                //This is to prevent spam from pressure plates
                if(clickeditem != "STONE_PLATE" && clickeditem != "WOODEN_PLATE")
                    player.sendMessage(ChatColor.RED + "New players are not allowed to do that.");
                event.setCancelled(true);    
            }    
        }
        //Doors
        if(config.GetConfig().getBoolean("Restrictions.NoDoors") && config.GetConfig().get("Passcode.NewPlayerGroup").equals(SafeWorldNewPlayerControl.perms.getPrimaryGroup(player)) && config.GetConfig().getBoolean("EnableNewPlayerControl"))
        { 
            // The switch, door and container checks are independent; a block matching none of them
            // goes through.
            if(clickeditem == "WOODEN_DOOR" || clickeditem == "IRON_DOOR_BLOCK" || clickeditem == "FENCE_GATE" || clickeditem == "TRAP_DOOR")
            {
                //Deny use, send message
                player.sendMessage(ChatColor.RED + "New players are not allowed to do that.");
                event.setCancelled(true);    
            }    
        }
        //Containers
        if(config.GetConfig().getBoolean("Restrictions.NoContainers") && config.GetConfig().get("Passcode.NewPlayerGroup").equals(SafeWorldNewPlayerControl.perms.getPrimaryGroup(player)) && config.GetConfig().getBoolean("EnableNewPlayerControl"))
        { 
            if(clickeditem == "CAULDRON" || clickeditem == "BREWING_STAND" || clickeditem == "CHEST" || clickeditem == "FURNACE" || clickeditem == "JUKEBOX" || clickeditem == "ENCHANTMENT_TABLE" || clickeditem == "DISPENSER")
            {
                //Deny use, send message
                player.sendMessage(ChatColor.RED + "New players are not allowed to do that.");
                event.setCancelled(true);    
            }    
        }
        // Only block clicks are checked, since a click on air returned early.
        return;
    }

    //Player drop item
    @EventHandler()
    public void onPlayerDropItem(PlayerDropItemEvent event) {

        //Player
        Player player = event.getPlayer();

        //get strings
        String worldname = player.getWorld().getName();

        //Check if world is listed
        boolean IsPlayerInWorld = false;
        //Create world config
        config = new clsConfiguration(plugin, worldname + ".yml");
        worldlist = new clsConfiguration(plugin, "config.yml");

        //Check if world we're in is in list
        List<String> worlds;
        worlds = worldlist.GetConfig().getStringList("Worlds");
        for (String sWorld : worlds) {
            if (sWorld.equals(worldname)) {
                IsPlayerInWorld = true;
            }
        }
        //Stop of world not found
        if (!IsPlayerInWorld) {
            return;
        }

        //Check if player is new player && Check if enabled also
        if (config.GetConfig().getBoolean("Restrictions.NoDrop") && config.GetConfig().get("Passcode.NewPlayerGroup").equals(SafeWorldNewPlayerControl.perms.getPrimaryGroup(player)) && config.GetConfig().getBoolean("EnableNewPlayerControl")) {
            //Deny drop, send message
            player.sendMessage(ChatColor.RED + "New players are not allowed to drop things.");
            event.setCancelled(true);    
        }
        return;
    }

    //Player pick up item
    @EventHandler()
    public void onPlayerPickupItem(PlayerPickupItemEvent event) {

        //Player
        Player player = event.getPlayer();

        //get strings
        String worldname = player.getWorld().getName();

        //Check if world is listed
        boolean IsPlayerInWorld = false;
        //Create world config
        config = new clsConfiguration(plugin, worldname + ".yml");
        worldlist = new clsConfiguration(plugin, "config.yml");

        //Check if world we're in is in list
        List<String> worlds;
        worlds = worldlist.GetConfig().getStringList("Worlds");
        for (String sWorld : worlds) {
            if (sWorld.equals(worldname)) {
                IsPlayerInWorld = true;
            }
        }
        //Stop of world not found
        if (!IsPlayerInWorld) {
            return;
        }

        //Check if player is new player && Check if enabled also
        if (config.GetConfig().getBoolean("Restrictions.NoPickUp") && config.GetConfig().get("Passcode.NewPlayerGroup").equals(SafeWorldNewPlayerControl.perms.getPrimaryGroup(player)) && config.GetConfig().getBoolean("EnableNewPlayerControl")) {
            //Deny pick up silently
            event.setCancelled(true);    
        }
        return;
    }

    //Entity Damage By Entity
    @EventHandler()
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {

        //If it was an arrow, we need to know this
        Player player;
        // For arrows the shooter is checked, and any target counts, players included.
        if(event.getDamager() instanceof Arrow)
        {

            //Get arrow
            Arrow arrow = (Arrow) event.getDamager();

            //Not shot by a player (a skeleton, another mob or a dispenser)
            if(!(arrow.getShooter() instanceof Player))
                return;
            //Get player out of arrow
            player =  (Player) arrow.getShooter();

            //get strings
            String worldname = player.getWorld().getName();

            //Check if world is listed
            boolean IsPlayerInWorld = false;
            //Create world config
            config = new clsConfiguration(plugin, worldname + ".yml");
            worldlist = new clsConfiguration(plugin, "config.yml");

            //Check if world we're in is in list
            List<String> worlds;
            worlds = worldlist.GetConfig().getStringList("Worlds");
            for (String sWorld : worlds) {
                if (sWorld.equals(worldname)) {
                    IsPlayerInWorld = true;
                }
            }
            //Stop of world not found
            if (!IsPlayerInWorld) {
                return;
            }

            //Check if they are new player
            if (config.GetConfig().getBoolean("Restrictions.NoKillMobs") && config.GetConfig().get("Passcode.NewPlayerGroup").equals(SafeWorldNewPlayerControl.perms.getPrimaryGroup(player)) && config.GetConfig().getBoolean("EnableNewPlayerControl")) {
                player.sendMessage(ChatColor.RED + "New players are not allowed to hurt mobs or players.");
                // The direct-hit check below cannot also apply, because the damager here is an
                // arrow.
                event.setCancelled(true);
            }
        }

        //Player hitting a mob directly
        if(event.getDamager() instanceof Player)
        {
            // Melee is stopped only against these entity types; hitting a player or any other
            // entity directly is allowed.
            if(event.getEntity() instanceof Animals ||
                    event.getEntity() instanceof Monster ||
                    event.getEntity() instanceof EnderDragon ||
                    event.getEntity() instanceof Ghast ||
                    event.getEntity() instanceof Wither)
            {

                player = (Player) event.getDamager();
                config = new clsConfiguration(plugin, player.getWorld().getName() + ".yml");
                // The same world, group and enable rules as the other handlers, folded into one
                // condition.
                worldlist = new clsConfiguration(plugin, "config.yml");

                //Only in a listed world
                if(worldlist.GetConfig().getStringList("Worlds").contains(player.getWorld().getName()) && config.GetConfig().getBoolean("Restrictions.NoKillMobs") && config.GetConfig().get("Passcode.NewPlayerGroup").equals(SafeWorldNewPlayerControl.perms.getPrimaryGroup(player)) && config.GetConfig().getBoolean("EnableNewPlayerControl"))
                { 
                    //Deny damage, send message
                    player.sendMessage(ChatColor.RED + "New players are not allowed to hurt mobs or players.");
                    event.setCancelled(true);    
                }
            }
        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {

        // Runs on every movement and reads both config files each time.
        Player player = event.getPlayer();

        //get strings
        String worldname = player.getWorld().getName();

        //Check if world is listed
        boolean IsPlayerInWorld = false;
        //Create world config
        config = new clsConfiguration(plugin, worldname + ".yml");
        worldlist = new clsConfiguration(plugin, "config.yml");

        //Check if world we're in is in list
        List<String> worlds;
        worlds = worldlist.GetConfig().getStringList("Worlds");
        for (String sWorld : worlds) {
            if (sWorld.equals(worldname)) {
                IsPlayerInWorld = true;
            }
        }
        //Stop of world not found
        if (!IsPlayerInWorld) {
            return;
        }

        // Reads the group with getString here, where the other handlers use get; the key still has
        // to be set.
        if(config.GetConfig().getBoolean("Passcode.FreezeNewPlayer") && config.GetConfig().getBoolean("EnableNewPlayerControl") && config.GetConfig().getString("Passcode.NewPlayerGroup").equals(SafeWorldNewPlayerControl.perms.getPrimaryGroup(player)))
        {
            // Setting the destination back to the start holds the player in place, turning
            // included, since a Location carries yaw and pitch.
            event.setTo(event.getFrom());
        }
        return;
    }
}
