package me.dralelor.safeworldnewplayercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.*;
import org.junit.Test;

import standin.PluginFixture;

// Steve (the fixture's player) is a new player, of group New; Alex is a member.
public class SafeWorldNewPlayerControlTest extends PluginFixture
{
	/**
	 * The member player. It is created in start, so it exists only after a test has called start.
	 */
	private Player alex;

	public SafeWorldNewPlayerControlTest()
	{
		super("SafeWorldNewPlayerControl");
	}

	@Override
	protected String[] worldDefaults()
	{
		// Doors, chat and freezing begin unrestricted, and the tests switch them on with set.
		// Every other restriction applies to group New from the start.
		return new String[] { "EnableNewPlayerControl=true", "Passcode.RandomizePasscode=true", "Passcode.Code=4972",
				"Passcode.NewPlayerGroup=New", "Passcode.RankToGroup=Member", "Passcode.FreezeNewPlayer=false",
				"Restrictions.NoBuild=true", "Restrictions.NoSwitches=true", "Restrictions.NoDoors=false",
				"Restrictions.NoContainers=true", "Restrictions.NoDrop=true", "Restrictions.NoPickUp=true",
				"Restrictions.NoChat=false", "Restrictions.NoKillMobs=true" };
	}

	@Override
	protected void start(boolean vault) throws Exception
	{
		super.start(vault);
		// Alex is added after super.start, so the plugins are already enabled when the second
		// player joins.
		alex = server.addPlayer(new Player("Alex", here));
		if (vault)
		{
			perms.playerAddGroup("world", "Steve", "New");
			perms.playerAddGroup("world", "Alex", "Member");
		}
	}

	/**
	 * Puts the name into group New before the player is added, so the first event for that player
	 * already finds it new.
	 */
	private Player newPlayer(String name, World in)
	{
		perms.playerAddGroup("world", name, "New");
		return server.addPlayer(new Player(name, new Location(in, 0, 64, 0)));
	}

	private static String told(Player player)
	{
		return player.getMessages().get(player.getMessages().size() - 1);
	}

	@Test
	public void theRightPasscodeRanksANewPlayerUp() throws Exception
	{
		start(true);
		player.chat("/passcode");
		assertEquals("\u00A7eUsage \u00A7a/passcode show | <passcode_number>", told(player));
		player.chat("/passcode show");
		assertEquals("\u00A7eUse: \u00A7a/passcode \u00A7c4972", told(player));
		player.chat("/passcode 1234");
		assertEquals("\u00A7eWrong passcode.", told(player));
		player.chat("/passcode 4972");
		assertEquals("\u00A7eYou have been bumped to Member.", told(player));
		// getPrimaryGroup returns the first of Steve's groups, which is Member once New has been
		// removed.
		assertEquals("Member", perms.getPrimaryGroup(player));
		// Permission.remove returns false when the group is absent, which shows the passcode
		// command took New away.
		assertFalse(perms.playerRemoveGroup("world", "Steve", "New"));

		Player bob = newPlayer("Bob", world);
		// Bob types the code as read back from world.yml, not the literal 4972. This way the test
		// follows whatever code the plugin has stored at this point.
		bob.chat("/passcode " + load("world.yml").getString("Passcode.Code"));
		assertEquals("\u00A7eYou have been bumped to Member.", told(bob));

		// dispatchCommand takes the command name without the slash a player would type.
		server.dispatchCommand(server.getConsoleSender(), "passcode 4972");
		assertEquals(Arrays.asList("Not a console command!"), server.getConsoleSender().getMessages());
		alex.chat("/passcode show");
		Player away = newPlayer("Carl", new World("creative"));
		away.chat("/passcode show");
		set("world.yml", "EnableNewPlayerControl", false);
		Player dave = newPlayer("Dave", world);
		dave.chat("/passcode show");
		// None of these three gets any reply. Alex is a member, Carl is in world "creative", and
		// Dave joins after EnableNewPlayerControl is switched off.
		assertTrue(alex.getMessages().isEmpty() && away.getMessages().isEmpty() && dave.getMessages().isEmpty());
	}

	@Test
	public void newPlayersCannotBuild() throws Exception
	{
		start(true);
		Block stone = new Block(world, Material.STONE);
		assertTrue(call(new BlockPlaceEvent(stone, player)).isCancelled());
		assertEquals("\u00A7cNew players are not allowed to build at this time.", told(player));
		assertTrue(call(new BlockBreakEvent(stone, player)).isCancelled());
		assertEquals("\u00A7cNew players are not allowed to build at this time.", told(player));
		assertFalse(call(new BlockPlaceEvent(stone, alex)).isCancelled());
		set("world.yml", "EnableNewPlayerControl", false);
		// With control disabled, a new player's break goes through.
		assertFalse(call(new BlockBreakEvent(stone, player)).isCancelled());
	}

	@Test
	public void newPlayersCannotChatWhenSet() throws Exception
	{
		start(true);
		assertFalse(call(new AsyncPlayerChatEvent(player, "hi")).isCancelled());
		set("world.yml", "Restrictions.NoChat", true);
		assertTrue(call(new AsyncPlayerChatEvent(player, "hi")).isCancelled());
		assertEquals("\u00A7cNew players are not allowed to chat.", told(player));
	}

	@Test
	public void newPlayersCannotUseSwitchesDoorsOrContainers() throws Exception
	{
		start(true);
		set("world.yml", "Restrictions.NoDoors", true);
		for (Material type : new Material[] { Material.STONE_PLATE, Material.WOODEN_PLATE })
		{
			// Pressure plates are blocked without a message.
			assertTrue(type.name(), call(new PlayerInteractEvent(player, new Block(world, type))).isCancelled());
			assertTrue(player.getMessages().isEmpty());
		}
		for (Material type : new Material[] { Material.STONE_BUTTON, Material.LEVER, Material.DIODE_BLOCK_OFF,
				Material.DIODE_BLOCK_ON, Material.WOODEN_DOOR, Material.IRON_DOOR_BLOCK, Material.FENCE_GATE,
				Material.TRAP_DOOR, Material.CAULDRON, Material.BREWING_STAND, Material.CHEST, Material.FURNACE,
				Material.JUKEBOX, Material.ENCHANTMENT_TABLE, Material.DISPENSER })
		{
			assertTrue(type.name(), call(new PlayerInteractEvent(player, new Block(world, type))).isCancelled());
			// After every type the whole message list must equal one entry. So the warning reaches
			// the player once, and each later cancel stays silent.
			assertEquals(Arrays.asList("\u00A7cNew players are not allowed to do that."), player.getMessages());
		}
		// A null block, as in a click on air, is let through.
		assertFalse(call(new PlayerInteractEvent(player, null)).isCancelled());
		assertFalse(call(new PlayerInteractEvent(alex, new Block(world, Material.CHEST))).isCancelled());
		set("world.yml", "Restrictions.NoDoors", false);
		assertFalse(call(new PlayerInteractEvent(player, new Block(world, Material.WOODEN_DOOR))).isCancelled());
	}

	@Test
	public void newPlayersCannotDropOrPickUpItems() throws Exception
	{
		start(true);
		assertTrue(call(new PlayerDropItemEvent(player)).isCancelled());
		assertEquals("\u00A7cNew players are not allowed to drop things.", told(player));
		assertTrue(call(new PlayerPickupItemEvent(player)).isCancelled());
		assertTrue(player.getMessages().isEmpty());
		assertFalse(call(new PlayerPickupItemEvent(alex)).isCancelled());
	}

	@Test
	public void newPlayersCannotHurtMobs() throws Exception
	{
		start(true);
		LivingEntity[] mobs = { new Animals(EntityType.COW, here), new Monster(EntityType.ZOMBIE, here), new EnderDragon(here),
				new Ghast(here), new Wither(here) };
		for (LivingEntity mob : mobs)
		{
			assertTrue(mob.getType().name(), call(new EntityDamageByEntityEvent(player, mob)).isCancelled());
			assertEquals("\u00A7cNew players are not allowed to hurt mobs or players.", told(player));
		}
		// The arrow's shooter is Steve, so the hit counts as his and is blocked, with the message
		// going to him rather than to Alex.
		assertTrue(call(new EntityDamageByEntityEvent(new Arrow(here, player), alex)).isCancelled());
		assertEquals("\u00A7cNew players are not allowed to hurt mobs or players.", told(player));
		LivingEntity skeleton = new Monster(EntityType.SKELETON, here);
		// Only damage dealt by new players is blocked, so a skeleton's arrow may still hit Steve.
		assertFalse(call(new EntityDamageByEntityEvent(new Arrow(here, skeleton), player)).isCancelled());
		assertFalse(call(new EntityDamageByEntityEvent(alex, mobs[0])).isCancelled());
	}

	@Test
	public void frozenNewPlayersStayWhereTheyWere() throws Exception
	{
		start(true);
		Location there = new Location(world, 11, 64, -5);
		// assertSame checks that the plugin leaves the target Location object untouched while
		// freezing is off.
		assertSame(there, call(new PlayerMoveEvent(player, here, there)).getTo());
		set("world.yml", "Passcode.FreezeNewPlayer", true);
		// Once frozen, the move's target is replaced by its starting Location, here.
		assertSame(here, call(new PlayerMoveEvent(player, here, there)).getTo());
		assertSame(there, call(new PlayerMoveEvent(alex, here, there)).getTo());
	}
}
