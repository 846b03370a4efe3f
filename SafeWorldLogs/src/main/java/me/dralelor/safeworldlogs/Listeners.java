/*
 * Watches block placement, bucket emptying, chat and commands, and passes qualifying events to
 * LogUtil to append to a log file. On every event, each handler builds configurations for
 * config.yml and for the player's current <world>.yml. It returns unless that world is listed
 * under Worlds and the event is not cancelled. It then logs only when the world's flag for that
 * action is true and Vault's permission service reports that the player lacks the matching
 * exemption node. Blocks and buckets go to one log, chat and commands each to their own.
 */
package me.dralelor.safeworldlogs;

import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Listeners implements Listener {
    private SafeWorldLogs plugin;
    /**
     * Reassigned at the start of each block, bucket and command event; nothing in them carries
     * over from one event to the next.
     */
    private clsConfiguration config = null;
    private clsConfiguration worldlist = null;
    /**
     * One LogUtil serves every handler.
     */
    LogUtil LogPlayerData = new LogUtil();

    public Listeners(SafeWorldLogs plugin) {
        this.plugin = plugin;
        // Registering in the constructor means creating the object is enough to start receiving
        // events.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        // Name of the placed block's type, e.g. "TNT" or "FIRE".
        String DangerousItem = event.getBlockPlaced().getType().toString();
        String worldname = player.getWorld().getName();
        boolean IsPlayerInWorld = false;
        this.config = new clsConfiguration(this.plugin, worldname + ".yml");
        this.worldlist = new clsConfiguration(this.plugin, "config.yml");

        List<String> worlds = this.worldlist.GetConfig().getStringList("Worlds");
        Iterator<String> iterator = worlds.iterator();
        // The loop does not stop early; any matching entry sets the flag, and an empty Worlds list
        // means nothing is logged.
        while (iterator.hasNext()) {
            String s = iterator.next();
            if (s.equals(worldname))
                IsPlayerInWorld = true; 
        } 
        if (!IsPlayerInWorld)
            return; 
        // Checked after the world test, so placements already cancelled are never logged.
        if (event.isCancelled())
            return; 
        // Fire placed while holding flint and steel is relabelled FLINT_AND_STEEL. That keeps the
        // fire check below from matching, so the entry counts under FlintAndSteelUse rather than
        // FireBlockUse.
        if (DangerousItem == "FIRE" && player.getItemInHand().getType().name() == "FLINT_AND_STEEL") {
            DangerousItem = "FLINT_AND_STEEL";
            if (this.config.GetConfig().getBoolean("FlintAndSteelUse") && 
                !SafeWorldLogs.perms.has(player, "swl.nolog.flintandsteeluse"))
                this.LogPlayerData.LogPlacedBlocks(player, DangerousItem); 
        } 
        // Fire not relabelled above is governed by FireBlockUse.
        if (DangerousItem == "FIRE" && this.config.GetConfig().getBoolean("FireBlockUse") && 
            !SafeWorldLogs.perms.has(player, "sw.nolog.fireuse"))
            this.LogPlayerData.LogPlacedBlocks(player, DangerousItem); 
        if (DangerousItem == "LAVA" && this.config.GetConfig().getBoolean("LavaUse") && 
            !SafeWorldLogs.perms.has(player, "sw.nolog.lavause"))
            this.LogPlayerData.LogPlacedBlocks(player, DangerousItem); 
        // Each remaining type has its own flag and exemption node; the name holds one value, so at
        // most one of these branches matches.
        if (DangerousItem == "TNT" && this.config.GetConfig().getBoolean("TNTPlacement") && 
            !SafeWorldLogs.perms.has(player, "sw.nolog.tntuse"))
            this.LogPlayerData.LogPlacedBlocks(player, DangerousItem); 
        if (DangerousItem == "WATER" && this.config.GetConfig().getBoolean("WaterUse") && 
            !SafeWorldLogs.perms.has(player, "sw.nolog.wateruse"))
            this.LogPlayerData.LogPlacedBlocks(player, DangerousItem); 
        if (DangerousItem == "BEDROCK" && this.config.GetConfig().getBoolean("BedrockPlacement") && 
            !SafeWorldLogs.perms.has(player, "sw.nolog.bedrockuse"))
            this.LogPlayerData.LogPlacedBlocks(player, DangerousItem); 
        if (DangerousItem == "OBSIDIAN" && this.config.GetConfig().getBoolean("ObsidianPlacement") && 
            !SafeWorldLogs.perms.has(player, "sw.nolog.obsidianuse"))
            this.LogPlayerData.LogPlacedBlocks(player, DangerousItem); 
    }

    @EventHandler
    public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event) {
        Player player = event.getPlayer();
        // The type comes from the item in hand, e.g. LAVA_BUCKET, rather than from the fluid
        // placed.
        String DangerousItem = player.getItemInHand().getType().name();
        String worldname = player.getWorld().getName();
        boolean IsPlayerInWorld = false;
        this.config = new clsConfiguration(this.plugin, worldname + ".yml");
        this.worldlist = new clsConfiguration(this.plugin, "config.yml");
        List<String> worlds = this.worldlist.GetConfig().getStringList("Worlds");
        Iterator<String> iterator = worlds.iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            if (s.equals(worldname))
                IsPlayerInWorld = true; 
        } 
        if (!IsPlayerInWorld)
            return; 
        if (event.isCancelled())
            return; 
        // Only lava and water buckets are checked; any other bucket type is not logged.
        if (DangerousItem == "LAVA_BUCKET" && this.config.GetConfig().getBoolean("LavaBucketUse") && 
            !SafeWorldLogs.perms.has(player, "sw.nolog.lavabucketuse"))
            this.LogPlayerData.LogPlacedBlocks(player, DangerousItem); 
        if (DangerousItem == "WATER_BUCKET" && this.config.GetConfig().getBoolean("WaterBucketUse") && 
            !SafeWorldLogs.perms.has(player, "sw.nolog.waterbucketuse"))
            this.LogPlayerData.LogPlacedBlocks(player, DangerousItem); 
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // The message is logged exactly as sent.
        String playerchat = event.getMessage();
        String worldname = player.getWorld().getName();
        boolean IsPlayerInWorld = false;
        // Chat comes off the main thread: its settings stay local, not in the fields the other handlers use
        clsConfiguration config = new clsConfiguration(this.plugin, worldname + ".yml");
        clsConfiguration worldlist = new clsConfiguration(this.plugin, "config.yml");
        List<String> worlds = worldlist.GetConfig().getStringList("Worlds");
        Iterator<String> iterator = worlds.iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            if (s.equals(worldname))
                IsPlayerInWorld = true; 
        } 
        if (!IsPlayerInWorld)
            return; 
        if (event.isCancelled())
            return; 
        // Logged only when the world's Chat flag is true and the player lacks the chat exemption
        // node.
        if (config.GetConfig().getBoolean("Chat") && 
            !SafeWorldLogs.perms.has(player, "sw.nolog.chat"))
            this.LogPlayerData.LogPlayerChat(player, playerchat); 
    }

    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // The full command line as typed, arguments included.
        String playercommand = event.getMessage();
        String worldname = player.getWorld().getName();
        boolean IsPlayerInWorld = false;
        this.config = new clsConfiguration(this.plugin, worldname + ".yml");
        this.worldlist = new clsConfiguration(this.plugin, "config.yml");
        List<String> worlds = this.worldlist.GetConfig().getStringList("Worlds");
        Iterator<String> iterator = worlds.iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            if (s.equals(worldname))
                IsPlayerInWorld = true; 
        } 
        if (!IsPlayerInWorld)
            return; 
        if (event.isCancelled())
            return; 
        // CommandUse and the commands node decide, as with chat, and the entry goes to the command
        // log.
        if (this.config.GetConfig().getBoolean("CommandUse") && 
            !SafeWorldLogs.perms.has(player, "sw.nolog.commands"))
            this.LogPlayerData.LogPlayerCommand(player, playercommand); 
    }
}
