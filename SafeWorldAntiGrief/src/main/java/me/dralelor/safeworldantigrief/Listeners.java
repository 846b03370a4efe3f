/*
 * Enforces the per-world protections by cancelling or trimming Bukkit events. Every handler first
 * reloads config.yml and the current world's file into the shared config and worldlist fields. It
 * acts only when the world's name is in the Worlds list and the event is not already cancelled.
 * Player actions such as placing blocks and emptying buckets are blocked with a chat message
 * unless the player has the matching bypass permission from the static Vault provider in
 * SafeWorldAntiGrief. Natural changes such as liquid flow, fire spread, explosions and mob block
 * changes are blocked silently.
 */
package me.dralelor.safeworldantigrief;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Wither;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class Listeners implements Listener
{
	private SafeWorldAntiGrief plugin;
	
	/**
	 * Both fields are replaced with fresh objects at the start of every handler, so they hold only
	 * the files of the latest event and carry nothing between events.
	 */
	private clsConfiguration config = null;
	private clsConfiguration worldlist = null;
	
	World over = null;
	World under = null;
	
	public Listeners( SafeWorldAntiGrief plugin )
	{
		this.plugin = plugin;
		// The listener registers itself, so each extra instance constructed would run every
		// handler once more per event.
		plugin.getServer().getPluginManager().registerEvents( this, plugin );
	}


	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event)
	{
		Player player = event.getPlayer();
		// The placed block's material name, for example FIRE or TNT, is matched against the fixed
		// names below and against the blacklist entries.
		String DangerousItem = event.getBlockPlaced().getType().toString();
		String worldname = player.getWorld().getName();
		boolean IsPlayerInWorld = false;
		
		config = new clsConfiguration(plugin, worldname+".yml");
		worldlist = new clsConfiguration(plugin, "config.yml");
		
		List<String> worlds = worldlist.GetConfig().getStringList("Worlds");
		List<String> blacklist = config.GetConfig().getStringList("Blacklist");
		
		Integer material_id = null;
		
		// Membership is an exact, case-sensitive match of the world name against the Worlds list;
		// unlisted worlds skip every check.
		for(String s : worlds)
		{
			if(s.equals(worldname))
			{
				IsPlayerInWorld = true;
			}
		}
				
		if(IsPlayerInWorld)
		{
			// An event already cancelled by another listener is left alone, since a block that is
			// not placed cannot grief.
			if(event.isCancelled())
			{
				//Cant cause grief if it fails to place!
				return;
			}
			
			//check the block being place for potentially griefing items.
			if(DangerousItem == "FIRE" && player.getItemInHand().getType().name() == "FLINT_AND_STEEL")
			{
				// Renaming the item makes the later FIRE check skip it, so fire lit with flint and
				// steel falls only under NoFlintAndSteelUse and sw.noblock.flintandsteel, while
				// fire placed any other way falls under NoFireUse.
				DangerousItem = "FLINT_AND_STEEL";
				if(config.GetConfig().getBoolean("NoFlintAndSteelUse")) 
				{
					// An empty if-branch is the bypass: a player holding the permission is let
					// through, and anyone else is told and has the event cancelled.
					if(SafeWorldAntiGrief.perms.has(player, "sw.noblock.flintandsteel"))
					{
						//that way people with bypass can create fire!
					}else
					{
						player.sendMessage(ChatColor.YELLOW+"["+ChatColor.GREEN+"SafeWorldAntiGrief"+ChatColor.YELLOW+"]"+
								ChatColor.GREEN+" Flint and steel is blocked.");
						event.setCancelled(true);
					}
				}
			}
			// The checks are separate ifs with no return after cancelling, so one placement can
			// match several rules, and the player then gets one message for each.
			if(DangerousItem == "BEDROCK")
			{
				if(config.GetConfig().getBoolean("NoBedrock")) 
				{
					if(SafeWorldAntiGrief.perms.has(player, "sw.noblock.bedrock"))
					{
						//that way people with bypass can place bedrock
					}else
					{
						player.sendMessage(ChatColor.YELLOW+"["+ChatColor.GREEN+"SafeWorldAntiGrief"+ChatColor.YELLOW+"]"+
								ChatColor.GREEN+" Bedrock is blocked.");
						event.setCancelled(true);
					}
				}
			}
			if(DangerousItem == "OBSIDIAN")
			{
				if(config.GetConfig().getBoolean("NoObsidian")) 
				{
					if(SafeWorldAntiGrief.perms.has(player, "sw.noblock.obsidian"))
					{
						//that way people with bypass can place obsidian
					}else
					{
						player.sendMessage(ChatColor.YELLOW+"["+ChatColor.GREEN+"SafeWorldAntiGrief"+ChatColor.YELLOW+"]"+
								ChatColor.GREEN+" Obsidian is blocked.");
						event.setCancelled(true);
					}
				}
			}
			if(DangerousItem == "FIRE")
			{
				if(config.GetConfig().getBoolean("NoFireUse")) 
				{
					if(SafeWorldAntiGrief.perms.has(player, "sw.noblock.fire"))
					{
						//that way people with bypass can create fire!
					}else
					{
						player.sendMessage(ChatColor.YELLOW+"["+ChatColor.GREEN+"SafeWorldAntiGrief"+ChatColor.YELLOW+"]"+
								ChatColor.GREEN+" Fire blocks are blocked.");
						event.setCancelled(true);
					}
				}
			}
			// LAVA and WATER here are placed block types; emptying a bucket raises
			// PlayerBucketEmptyEvent and is handled in onPlayerBucketEmpty.
			if(DangerousItem == "LAVA")
			{
				if(config.GetConfig().getBoolean("NoLavaUse")) 
				{
					if(SafeWorldAntiGrief.perms.has(player, "sw.noblock.lava"))
					{
						//that way people with bypass can place lava
					}else
					{
						player.sendMessage(ChatColor.YELLOW+"["+ChatColor.GREEN+"SafeWorldAntiGrief"+ChatColor.YELLOW+"]"+
								ChatColor.GREEN+" Lava blocks are blocked.");
						event.setCancelled(true);
					}
				}
			}
			
			if(DangerousItem == "TNT")
			{
				if(config.GetConfig().getBoolean("NoTNTUse")) 
				{
					if(SafeWorldAntiGrief.perms.has(player, "sw.noblock.tnt"))
					{
						//that way people with bypass can place TNT
					}else
					{
						player.sendMessage(ChatColor.YELLOW+"["+ChatColor.GREEN+"SafeWorldAntiGrief"+ChatColor.YELLOW+"]"+
								ChatColor.GREEN+" TNT is blocked.");
						event.setCancelled(true);
					}
				}
			}
			
			if(DangerousItem == "WATER")
			{
				if(config.GetConfig().getBoolean("NoWaterUse")) 
				{
					if(SafeWorldAntiGrief.perms.has(player, "sw.noblock.water"))
					{
						//that way people with bypass can place water
					}else
					{
						player.sendMessage(ChatColor.YELLOW+"["+ChatColor.GREEN+"SafeWorldAntiGrief"+ChatColor.YELLOW+"]"+
								ChatColor.GREEN+" Water blocks are blocked.");
						event.setCancelled(true);
					}
				}
			}
			
			// Each entry is tried two ways. As a name, TNT matches a placed TNT block. If it
			// parses as a whole number, it matches a block whose getTypeId() equals that number.
			for(String s : blacklist)
			{
				
				if(s.equals(DangerousItem)) 
				{
					// The bypass node is built from the entry itself, so a name entry TNT needs
					// sw.noblacklist.TNT and a numeric entry needs the node ending in that number.
					if(SafeWorldAntiGrief.perms.has(player, "sw.noblacklist."+DangerousItem))
					{
						//that way people with bypass can place blacklisted items
					}else
					{
						player.sendMessage(ChatColor.YELLOW+"["+ChatColor.GREEN+"SafeWorldAntiGrief"+ChatColor.YELLOW+"]"+
								ChatColor.GREEN+" That item is blacklisted.");
						event.setCancelled(true);
					}
				}
				
				try
				{
					// Entries that are not whole numbers throw NumberFormatException, which the
					// catch below swallows, so name entries pass through this step without effect.
					material_id = Integer.parseInt(s);
					if(material_id.equals(event.getBlockPlaced().getTypeId())) 
					{
						if(SafeWorldAntiGrief.perms.has(player, "sw.noblacklist."+s))
						{
							//that way people with bypass can place blacklisted items
						}else
						{
							player.sendMessage(ChatColor.YELLOW+"["+ChatColor.GREEN+"SafeWorldAntiGrief"+ChatColor.YELLOW+"]"+
									ChatColor.GREEN+" That item is blacklisted.");
							event.setCancelled(true);
							player.sendMessage(ChatColor.YELLOW+"INTEGER");
						}
					}
			        // s is an integer type
			    }
			    catch( NumberFormatException e)
			    {
			        // s is not an integer type
			    }
			}
		}

	}
	
	@EventHandler
	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event)
	{
		Player player = event.getPlayer();
		// The material of the item in hand, LAVA_BUCKET or WATER_BUCKET, picks the rule; any other
		// bucket passes.
		String DangerousItem = player.getItemInHand().getType().name();
		String worldname = player.getWorld().getName();
		boolean IsPlayerInWorld = false;
		
		config = new clsConfiguration(plugin, worldname+".yml");
		worldlist = new clsConfiguration(plugin, "config.yml");
		
		List<String> worlds = worldlist.GetConfig().getStringList("Worlds");
		
		for(String s : worlds)
		{
			if(s.equals(worldname))
			{
				IsPlayerInWorld = true;
			}
		}
				
		if(IsPlayerInWorld)
		{
			if(event.isCancelled())
			{
				//Cant cause grief if it fails to place!
				return;
			}
			
			//check the block being place for potentially griefing items.

			if(DangerousItem == "LAVA_BUCKET")
			{
				if(config.GetConfig().getBoolean("NoLavaBucketUse")) 
				{
					if(SafeWorldAntiGrief.perms.has(player, "sw.noblock.lavabucket"))
					{
						//that way people with bypass can empty lava buckets
					}else
					{
						player.sendMessage(ChatColor.YELLOW+"["+ChatColor.GREEN+"SafeWorldAntiGrief"+ChatColor.YELLOW+"]"+
								ChatColor.GREEN+" Lava buckets are blocked.");
						event.setCancelled(true);
					}
				}
			}
			
			if(DangerousItem == "WATER_BUCKET")
			{
				if(config.GetConfig().getBoolean("NoWaterBucketUse")) 
				{
					if(SafeWorldAntiGrief.perms.has(player, "sw.noblock.waterbucket"))
					{
						//that way people with bypass can empty water buckets
					}else
					{
						player.sendMessage(ChatColor.YELLOW+"["+ChatColor.GREEN+"SafeWorldAntiGrief"+ChatColor.YELLOW+"]"+
								ChatColor.GREEN+" Water buckets are blocked.");
						event.setCancelled(true);
					}
				}
			}
			
		}

	}
	
	@EventHandler
	public void onBlockFromTo(BlockFromToEvent event)
	{
		// The source block's type picks the rule; both the flowing and the stationary form of each
		// liquid are covered.
		Material placedblocktype = event.getBlock().getType();
		String worldname = event.getBlock().getWorld().getName();
		
		config = new clsConfiguration(plugin, worldname+".yml");
		worldlist = new clsConfiguration(plugin, "config.yml");
		
		List<String> worlds = worldlist.GetConfig().getStringList("Worlds");
		
		if(event.isCancelled())
		{
			return;
		}
		
		// The inner checks run once for each list entry equal to the world name, so a name listed
		// twice just repeats the same cancel.
		for(String s : worlds)
		{
			if(s.equals(worldname))
			{
				if(placedblocktype == Material.WATER || placedblocktype == Material.STATIONARY_WATER)
				{
					if(config.GetConfig().getBoolean("NoWaterFlow"))
					{
						event.setCancelled(true);
					}
				}
				
				if(placedblocktype == Material.LAVA || placedblocktype == Material.STATIONARY_LAVA)
				{
					if(config.GetConfig().getBoolean("NoLavaFlow"))
					{
						event.setCancelled(true);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onBlockForm(BlockFormEvent event)
	{
		Material placedblocktype = event.getBlock().getType();
		String worldname = event.getBlock().getWorld().getName();
		
		config = new clsConfiguration(plugin, worldname+".yml");
		worldlist = new clsConfiguration(plugin, "config.yml");
		
		List<String> worlds = worldlist.GetConfig().getStringList("Worlds");
		
		if(event.isCancelled())
		{
			return;
		}
		
		for(String s : worlds)
		{
			if(s.equals(worldname))
			{
				// Fire forming as a block falls under the same NoFirespread switch as fire
				// spreading by ignition and blocks burning.
				if(placedblocktype == Material.FIRE)
				{
					if(config.GetConfig().getBoolean("NoFirespread"))
					{
						event.setCancelled(true);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onBlockIgnite(BlockIgniteEvent event)
	{
		String worldname = event.getBlock().getWorld().getName();
		
		config = new clsConfiguration(plugin, worldname+".yml");
		worldlist = new clsConfiguration(plugin, "config.yml");
		
		List<String> worlds = worldlist.GetConfig().getStringList("Worlds");
		
		if(event.isCancelled())
		{
			return;
		}
		
		for(String s : worlds)
		{
			if(s.equals(worldname))
			{
				BlockIgniteEvent.IgniteCause cause = event.getCause();
				// Only ignition caused by spreading fire is affected here; all other ignite causes
				// pass this handler.
				boolean spreadingfire = cause == BlockIgniteEvent.IgniteCause.SPREAD;
				
				if(spreadingfire)
				{
					if(config.GetConfig().getBoolean("NoFirespread"))
					{
						event.setCancelled(true);
					}
				}
			}
		}
		
	}

	@EventHandler
	public void onBlockBurn(BlockBurnEvent event)
	{
		String worldname = event.getBlock().getWorld().getName();
		
		config = new clsConfiguration(plugin, worldname+".yml");
		worldlist = new clsConfiguration(plugin, "config.yml");
		
		List<String> worlds = worldlist.GetConfig().getStringList("Worlds");
		
		if(event.isCancelled())
		{
			return;
		}
		
		for(String s : worlds)
		{
			if(s.equals(worldname))
			{
				// Every burn in a listed world is cancelled while NoFirespread is on, so flammable
				// blocks are not consumed even by fire that was allowed to start.
				if(config.GetConfig().getBoolean("NoFirespread"))
				{
					event.setCancelled(true);
				}

			}
		}
		
	}
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent event)
	{
		Entity entity = event.getEntity();
		String worldname = event.getLocation().getWorld().getName();
		
		config = new clsConfiguration(plugin, worldname+".yml");
		worldlist = new clsConfiguration(plugin, "config.yml");
		
		List<String> worlds = worldlist.GetConfig().getStringList("Worlds");

		if(event.isCancelled())
		{
			return;
		}
		
		for(String s : worlds)
		{
			if(s.equals(worldname))
			{
			
				if(entity instanceof Creeper)
				{
					if(config.GetConfig().getBoolean("NoCreaperGrief"))
					{
						// Clearing the block list instead of cancelling lets the explosion still
						// go off while breaking no blocks.
						event.blockList().clear();
					}

				}

		
				if(entity instanceof TNTPrimed)
				{
					if(config.GetConfig().getBoolean("NoTNTBlockDamage"))
					{
						event.blockList().clear();
					}
				}
				
				// The instanceof test also matches subtypes of Fireball, including Bukkit's
				// WitherSkull, so a wither skull stays harmless to blocks when either
				// NoGhastFireballGrief or NoWitherGrief is on.
				if(entity instanceof Fireball)
				{
					if(config.GetConfig().getBoolean("NoGhastFireballGrief"))
					{
						event.blockList().clear();
					}
				}
				
				if(entity instanceof EnderDragon)
				{
					if(config.GetConfig().getBoolean("NoEnderDragonGrief"))
					{
						event.blockList().clear();
					}
				}
				
				if(entity instanceof WitherSkull)
				{
					if(config.GetConfig().getBoolean("NoWitherGrief"))
					{
						event.blockList().clear();
					}
				}
				
				// The Wither's own explosions share the NoWitherGrief switch with its skulls.
				if(entity instanceof Wither)
				{
					if(config.GetConfig().getBoolean("NoWitherGrief"))
					{
						event.blockList().clear();
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityChangeBlock(EntityChangeBlockEvent event)
	{
		LivingEntity entity = event.getEntity();
		String worldname = event.getEntity().getWorld().getName();
		
		config = new clsConfiguration(plugin, worldname+".yml");
		worldlist = new clsConfiguration(plugin, "config.yml");
		
		List<String> worlds = worldlist.GetConfig().getStringList("Worlds");
		
		if(event.isCancelled())
		{
			return;
		}

		for(String s : worlds)
		{
			if(s.equals(worldname))
			{
				if(entity instanceof Enderman)
				{	
					// A change counts when the block is air now, meaning a block is being set, or
					// will become air, meaning a block is being taken. For example, an enderman
					// lifting a GRASS block, with getTo() returning AIR, is cancelled.
					if(event.getBlock().getType().equals(Material.AIR) || event.getTo().equals(Material.AIR))
					{
						if(config.GetConfig().getBoolean("NoEnderGrief"))
						{
							event.setCancelled(true);
						}
					}
				}
				
				// The Wither uses the same air test under NoWitherGrief.
				if(entity instanceof Wither)
				{	
					if(event.getBlock().getType().equals(Material.AIR) || event.getTo().equals(Material.AIR))
					{
						if(config.GetConfig().getBoolean("NoWitherGrief"))
						{
							event.setCancelled(true);
						}
					}
				}
			}
		}
	}

}
