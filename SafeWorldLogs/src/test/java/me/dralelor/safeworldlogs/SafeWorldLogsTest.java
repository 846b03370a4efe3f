/*
 * Runs the logging plugin against a fixture that fires events and advances the scheduler, then
 * reads the text logs it writes under plugins/SafeWorldLogs. Placements and bucket use, chat, and
 * commands go to their own files. Each test shows one entry logged, then an entry kept out by a
 * sw.nolog permission, a switch turned off or another world. The last test fills logs by hand to
 * show when they are moved to ArchivedLogs.
 */
package me.dralelor.safeworldlogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import standin.PluginFixture;

public class SafeWorldLogsTest extends PluginFixture
{
	public SafeWorldLogsTest()
	{
		super("SafeWorldLogs");
	}

	/**
	 * Every logging switch starts on for the test world.
	 */
	@Override
	protected String[] worldDefaults()
	{
		return new String[] { "FlintAndSteelUse=true", "FireBlockUse=true", "LavaBucketUse=true", "LavaUse=true",
				"WaterBucketUse=true", "WaterUse=true", "ObsidianPlacement=true", "BedrockPlacement=true", "TNTPlacement=true",
				"Chat=true", "CommandUse=true" };
	}

	// What each line of the log says after "Steve: "; none while the log does not exist.
	private static List<String> logged(String name) throws Exception
	{
		File file = new File("plugins/SafeWorldLogs", name);
		if (!file.exists())
			return Collections.emptyList();
		List<String> lines = Files.readAllLines(file.toPath());
		for (int i = 0; i < lines.size(); i++)
		{
			// Every line must carry a bracketed day-month-year time stamp, the world and block
			// position of the action, and the player's name. Only the text after the first Steve:
			// is kept; the limit of 2 keeps any later Steve: within the message.
			assertTrue(lines.get(i), lines.get(i).matches("\\[\\d{1,2}-\\d{1,2}-\\d{4} \\d\\d:\\d\\d:\\d\\d:\\S+\\] \\[world: 10,64,-5\\] Steve: .*"));
			lines.set(i, lines.get(i).split("Steve: ", 2)[1]);
		}
		return lines;
	}

	private static void fill(String name, int bytes) throws Exception
	{
		// Writes that many U+0000 chars, one byte each in UTF-8 or any single-byte charset, so the
		// file length equals bytes.
		new FileWriter("plugins/SafeWorldLogs/" + name).append(new String(new char[bytes])).close();
	}

	/**
	 * Places through the given player, in that player's world, so Alex's placement below lands in
	 * creative.
	 */
	private void place(Material type, Player by)
	{
		server.getPluginManager().callEvent(new BlockPlaceEvent(new Block(by.getWorld(), type), by));
	}

	@Test
	public void dangerousPlacementsAreLogged() throws Exception
	{
		start(true);
		// Fire set with flint and steel is logged under the tool's name. The same block placed
		// bare-handed logs as FIRE, and stone is not logged.
		player.setItemInHand(new ItemStack(Material.FLINT_AND_STEEL));
		place(Material.FIRE, player);
		player.setItemInHand(new ItemStack(Material.AIR));
		for (Material type : new Material[] { Material.FIRE, Material.LAVA, Material.TNT, Material.WATER, Material.BEDROCK,
				Material.OBSIDIAN, Material.STONE })
			place(type, player);
		assertEquals(Arrays.asList("FLINT_AND_STEEL", "FIRE", "LAVA", "TNT", "WATER", "BEDROCK", "OBSIDIAN"), logged("PlacedBlocksLog.txt"));

		// From here none of the four placements may log: TNT by a player with sw.nolog.tntuse,
		// water with WaterUse off, lava in the creative world, and an event already cancelled.
		// logged then finds no file or an empty one.
		delete(new File("plugins/SafeWorldLogs/PlacedBlocksLog.txt"));
		perms.playerAdd("world", "Steve", "sw.nolog.tntuse");
		place(Material.TNT, player);
		set("world.yml", "WaterUse", false);
		place(Material.WATER, player);
		place(Material.LAVA, server.addPlayer(new Player("Alex", new Location(new World("creative"), 0, 0, 0))));
		BlockPlaceEvent cancelled = new BlockPlaceEvent(new Block(world, Material.LAVA), player);
		cancelled.setCancelled(true);
		call(cancelled);
		assertEquals(Collections.emptyList(), logged("PlacedBlocksLog.txt"));
	}

	@Test
	public void bucketsAreLogged() throws Exception
	{
		start(true);
		for (Material bucket : new Material[] { Material.LAVA_BUCKET, Material.WATER_BUCKET })
		{
			player.setItemInHand(new ItemStack(bucket));
			call(new PlayerBucketEmptyEvent(player));
		}
		// The third empty reuses the water bucket still in hand and is kept out by the permission.
		perms.playerAdd("world", "Steve", "sw.nolog.waterbucketuse");
		call(new PlayerBucketEmptyEvent(player));
		assertEquals(Arrays.asList("LAVA_BUCKET", "WATER_BUCKET"), logged("PlacedBlocksLog.txt"));
	}

	@Test
	public void chatIsLogged() throws Exception
	{
		start(true);
		player.chat("hello there");
		perms.playerAdd("world", "Steve", "sw.nolog.chat");
		player.chat("not logged");
		assertEquals(Arrays.asList("hello there"), logged("ChatLog.txt"));
	}

	@Test
	public void commandsAreLogged() throws Exception
	{
		start(true);
		// Commands go to CommandLog.txt; with CommandUse off, /home is not written.
		player.chat("/spawn now");
		set("world.yml", "CommandUse", false);
		player.chat("/home");
		assertEquals(Arrays.asList("/spawn now"), logged("CommandLog.txt"));
	}

	@Test
	public void logsAtTheSizeLimitAreArchived() throws Exception
	{
		start(true);
		// The default limit is 200. At 10, the test pins the boundary: a 50000-byte chat log is
		// archived whole, and a 49999-byte placement log stays put.
		assertEquals(200, load("config.yml").getInt("PluginSettings.ArchiveLogsOnKiloByteSize"));
		set("config.yml", "PluginSettings.ArchiveLogsOnKiloByteSize", 10);
		fill("ChatLog.txt", 50000);
		fill("PlacedBlocksLog.txt", 49999);
		player.chat("/spawn");
		server.getScheduler().advanceTicks(600);
		Calendar now = Calendar.getInstance();
		// Archive names carry the day, month and year; Calendar months count from 0, hence the +
		// 1.
		File archived = new File("plugins/SafeWorldLogs/ArchivedLogs/ChatLog_" + now.get(Calendar.DAY_OF_MONTH) + "_"
				+ (now.get(Calendar.MONTH) + 1) + "_" + now.get(Calendar.YEAR) + ".txt");
		assertEquals(50000, archived.length());
		assertEquals(49999, new File("plugins/SafeWorldLogs/PlacedBlocksLog.txt").length());
		// Archiving left the other logs intact, and chat written after it starts a new ChatLog.txt
		// holding only hello.
		assertEquals(Arrays.asList("/spawn"), logged("CommandLog.txt"));
		player.chat("hello");
		assertEquals(Arrays.asList("hello"), logged("ChatLog.txt"));
		// A second oversized chat log on the same day leaves the first archive untouched and is
		// archived under another name, so the folder holds two files.
		fill("ChatLog.txt", 60000);
		server.getScheduler().advanceTicks(1200);
		assertEquals(50000, archived.length());
		assertEquals(2, archived.getParentFile().list().length);

		set("config.yml", "PluginSettings.ArchiveLogsOnKiloByteSize", 0);
		// With the limit at 0, the test expects no archive to reappear at the dated name after a
		// full log and more ticks.
		archived.delete();
		fill("ChatLog.txt", 60000);
		server.getScheduler().advanceTicks(1200);
		assertFalse(archived.exists());
	}
}
