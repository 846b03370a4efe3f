/*
 * Drives the anti-grief plugin through a test fixture that starts it, edits its YAML files, fires
 * Bukkit events and records what the player is told. Each test starts the plugin and checks that
 * an event is cancelled or trimmed while a world.yml switch is on. It then lifts the block by
 * granting a permission or turning the switch off. The creative world shows that the switches set
 * for world do not reach other worlds.
 */
package me.dralelor.safeworldantigrief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import standin.PluginFixture;

public class SafeWorldAntiGriefTest extends PluginFixture
{
	private final World unlisted = new World("creative");

	public SafeWorldAntiGriefTest()
	{
		super("SafeWorldAntiGrief");
	}

	/**
	 * Every switch starts on, so a case that expects an event to pass must first turn its switch
	 * off or grant a bypass permission.
	 */
	@Override
	protected String[] worldDefaults()
	{
		return new String[] { "NoFirespread=true", "NoFlintAndSteelUse=true", "NoFireUse=true", "NoLavaFlow=true",
				"NoLavaBucketUse=true", "NoLavaUse=true", "NoWaterFlow=true", "NoWaterBucketUse=true", "NoWaterUse=true",
				"NoTNTBlockDamage=true", "NoTNTUse=true", "NoBedrock=true", "NoObsidian=true", "NoEnderGrief=true",
				"NoCreaperGrief=true", "NoGhastFireballGrief=true", "NoEnderDragonGrief=true", "NoWitherGrief=true",
				"Blacklist=[46, 7]" };
	}

	/**
	 * Fires a placement by the test player in the protected world and returns the event so its
	 * cancelled flag can be read.
	 */
	private BlockPlaceEvent place(Material type)
	{
		return call(new BlockPlaceEvent(new Block(world, type), player));
	}

	@Test
	public void dangerousBlocksAreCancelledWithTheReason() throws Exception
	{
		start(true);
		set("world.yml", "Blacklist", new ArrayList<String>());
		// Each pair is a block type and the start of the reason the plugin sends. The Blacklist
		// was emptied just above so that the default ids cannot turn one of these reasons into the
		// blacklist message.
		String[][] cases = { { "FIRE", "Fire blocks are" }, { "BEDROCK", "Bedrock is" }, { "OBSIDIAN", "Obsidian is" },
				{ "LAVA", "Lava blocks are" }, { "TNT", "TNT is" }, { "WATER", "Water blocks are" } };
		for (String[] c : cases)
		{
			assertTrue(c[0], place(Material.valueOf(c[0])).isCancelled());
			// The whole message is checked here, prefix included; the checks rely on the first
			// stored message being the reply to this placement.
			assertEquals("\u00A7e[\u00A7aSafeWorldAntiGrief\u00A7e]\u00A7a " + c[1] + " blocked.", player.getMessages().get(0));
		}
		// With flint and steel in hand, fire is refused for the tool rather than as a fire block.
		// The flintandsteel permission alone then lets it through, although NoFireUse stays on.
		player.setItemInHand(new ItemStack(Material.FLINT_AND_STEEL));
		assertTrue(place(Material.FIRE).isCancelled());
		assertTrue(player.getMessages().get(0).endsWith(" Flint and steel is blocked."));
		perms.playerAdd("world", "Steve", "sw.noblock.flintandsteel");
		assertFalse(place(Material.FIRE).isCancelled());

		// The lava permission exempts lava placement only. The next lines show that turning
		// NoObsidian off frees obsidian, and that stone, on no list, is not blocked.
		perms.playerAdd("world", "Steve", "sw.noblock.lava");
		assertFalse(place(Material.LAVA).isCancelled());
		set("world.yml", "NoObsidian", false);
		assertFalse(place(Material.OBSIDIAN).isCancelled());
		assertFalse(place(Material.STONE).isCancelled());
		// A second player in the creative world places TNT freely, so the world.yml switches do
		// not apply there.
		Player away = server.addPlayer(new Player("Alex", new Location(unlisted, 0, 0, 0)));
		assertFalse(call(new BlockPlaceEvent(new Block(unlisted, Material.TNT), away)).isCancelled());
		// An event already cancelled elsewhere is left alone, and no reason is sent.
		BlockPlaceEvent cancelled = new BlockPlaceEvent(new Block(world, Material.TNT), player);
		cancelled.setCancelled(true);
		call(cancelled);
		assertTrue(player.getMessages().isEmpty());
	}

	/**
	 * NoTNTUse is off here, so TNT can only be stopped by the Blacklist, which mixes a material
	 * name and a numeric id. The id 46 blocks TNT, and sw.noblacklist.46 names that same id to
	 * exempt it.
	 */
	@Test
	public void blacklistedBlocksAreCancelledByNameOrId() throws Exception
	{
		start(true);
		set("world.yml", "NoTNTUse", false);
		set("world.yml", "Blacklist", Arrays.asList("STONE", 46));
		for (Material type : new Material[] { Material.STONE, Material.TNT })
		{
			assertTrue(type.name(), place(type).isCancelled());
			assertTrue(player.getMessages().get(0).endsWith(" That item is blacklisted."));
		}
		perms.playerAdd("world", "Steve", "sw.noblacklist.46");
		assertFalse(place(Material.TNT).isCancelled());
	}

	/**
	 * Each bucket gets its own reason; the water bucket permission frees only the water bucket
	 * still in hand.
	 */
	@Test
	public void bucketsAreCancelledUnlessBypassed() throws Exception
	{
		start(true);
		player.setItemInHand(new ItemStack(Material.LAVA_BUCKET));
		assertTrue(call(new PlayerBucketEmptyEvent(player)).isCancelled());
		assertTrue(player.getMessages().get(0).endsWith(" Lava buckets are blocked."));
		player.setItemInHand(new ItemStack(Material.WATER_BUCKET));
		assertTrue(call(new PlayerBucketEmptyEvent(player)).isCancelled());
		assertTrue(player.getMessages().get(0).endsWith(" Water buckets are blocked."));
		perms.playerAdd("world", "Steve", "sw.noblock.waterbucket");
		assertFalse(call(new PlayerBucketEmptyEvent(player)).isCancelled());
	}

	/**
	 * Both the flowing and stationary forms of water and lava are held back. With NoWaterFlow off
	 * water moves again, and lava in the creative world is not stopped.
	 */
	@Test
	public void waterAndLavaStopFlowing() throws Exception
	{
		start(true);
		for (Material type : new Material[] { Material.WATER, Material.STATIONARY_WATER, Material.LAVA, Material.STATIONARY_LAVA })
			assertTrue(type.name(), call(new BlockFromToEvent(new Block(world, type))).isCancelled());
		set("world.yml", "NoWaterFlow", false);
		assertFalse(call(new BlockFromToEvent(new Block(world, Material.WATER))).isCancelled());
		assertFalse(call(new BlockFromToEvent(new Block(unlisted, Material.LAVA))).isCancelled());
	}

	/**
	 * Fire forming, spreading and burning are cancelled, but ignition by flint and steel is not a
	 * spread and passes. Turning NoFirespread off frees BlockBurnEvent.
	 */
	@Test
	public void fireDoesNotSpread() throws Exception
	{
		start(true);
		Block fire = new Block(world, Material.FIRE);
		assertTrue(call(new BlockFormEvent(fire)).isCancelled());
		assertTrue(call(new BlockIgniteEvent(fire, BlockIgniteEvent.IgniteCause.SPREAD)).isCancelled());
		assertFalse(call(new BlockIgniteEvent(fire, BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL)).isCancelled());
		assertTrue(call(new BlockBurnEvent(fire)).isCancelled());
		set("world.yml", "NoFirespread", false);
		assertFalse(call(new BlockBurnEvent(fire)).isCancelled());
	}

	/**
	 * Explosions are not cancelled; instead their block list is emptied, so each source still
	 * explodes but breaks nothing. With NoCreaperGrief off, the creeper keeps its one stone block.
	 */
	@Test
	public void explosionsDestroyNoBlocks() throws Exception
	{
		start(true);
		Entity[] entities = { new Creeper(here), new TNTPrimed(here), new Fireball(here), new EnderDragon(here),
				new Wither(here), new WitherSkull(here) };
		for (Entity entity : entities)
			assertTrue(entity.getType().name(), call(explosion(entity)).blockList().isEmpty());
		set("world.yml", "NoCreaperGrief", false);
		assertEquals(1, call(explosion(new Creeper(here))).blockList().size());
		// An explosion with no source entity must not make a listener throw; Bukkit logs Could not
		// pass event when one does.
		call(explosion(null));
		assertFalse(log(), log().contains("Could not pass event"));
	}

	/**
	 * The block list is a mutable ArrayList because the listener empties it; the fixed-size list
	 * from Arrays.asList would throw UnsupportedOperationException on clear or remove.
	 */
	private EntityExplodeEvent explosion(Entity entity)
	{
		return new EntityExplodeEvent(entity, here, new ArrayList<Block>(Arrays.asList(new Block(world, Material.STONE))));
	}

	/**
	 * An enderman lifting stone and a wither turning air into stone are both cancelled; with
	 * NoEnderGrief off the enderman may do it again.
	 */
	@Test
	public void endermenAndWithersChangeNoBlocks() throws Exception
	{
		start(true);
		Block stone = new Block(world, Material.STONE);
		assertTrue(call(new EntityChangeBlockEvent(new Enderman(here), stone, Material.AIR)).isCancelled());
		assertTrue(call(new EntityChangeBlockEvent(new Wither(here), new Block(world, Material.AIR), Material.STONE)).isCancelled());
		set("world.yml", "NoEnderGrief", false);
		assertFalse(call(new EntityChangeBlockEvent(new Enderman(here), stone, Material.AIR)).isCancelled());
	}
}
