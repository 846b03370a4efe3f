package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// What the tests of the three plugins share: the plugin, loaded from the module's classes as the
// stand-in server loads it, with Vault and the player Steve in the listed world "world"; its files
// under plugins/<name>/ in the test's working directory; and the tests of its start and update notice.
public abstract class PluginFixture
{
	protected final World world = new World("world");
	protected final Location here = new Location(world, 10, 64, -5);
	protected Server server;
	protected Permission perms;
	protected Player player;
	private final String name;
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final StreamHandler handler = new StreamHandler(log, new SimpleFormatter());

	protected PluginFixture(String name)
	{
		this.name = name;
	}

	// The defaults of a world file, as "path=value".
	protected abstract String[] worldDefaults();

	@Before
	public void removeFilesAndWatchTheLog()
	{
		delete(new File("plugins"));
		Logger.getLogger("Minecraft").addHandler(handler);
	}

	@After
	public void stopWatchingTheLog()
	{
		Logger.getLogger("Minecraft").removeHandler(handler);
	}

	protected static void delete(File file)
	{
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		file.delete();
	}

	protected String log()
	{
		handler.flush();
		return log.toString();
	}

	protected void start(boolean vault) throws Exception
	{
		server = new Server();
		if (vault)
			server.getPluginManager().loadPlugin(new File(Vault.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		server.getPluginManager().loadPlugin(new File("../classes"));
		server.getPluginManager().enablePlugins();
		perms = vault ? server.getServicesManager().getRegistration(Permission.class).getProvider() : null;
		player = server.addPlayer(new Player("Steve", here));
	}

	protected YamlConfiguration load(String file)
	{
		return YamlConfiguration.loadConfiguration(new File("plugins/" + name, file));
	}

	protected void set(String file, String path, Object value) throws Exception
	{
		YamlConfiguration config = load(file);
		config.set(path, value);
		config.save(new File("plugins/" + name, file));
	}

	protected <T extends Event> T call(T event)
	{
		player.getMessages().clear();
		server.getPluginManager().callEvent(event);
		return event;
	}

	@Test
	public void firstStartWritesDefaultsThatLaterStartsKeep() throws Exception
	{
		start(true);
		assertTrue(server.getPluginManager().getPlugin(name).isEnabled());
		YamlConfiguration config = load("config.yml");
		assertEquals(Arrays.asList("world", "world_nether"), config.getStringList("Worlds"));
		assertTrue(config.getBoolean("PluginSettings.NotifyOnNewVersion"));
		assertEquals(5, config.getInt("PluginSettings.MinutesBetweenNotifications"));
		for (String file : new String[] { "world.yml", "world_nether.yml" })
			for (String setting : worldDefaults())
				assertEquals(file, setting, setting.split("=")[0] + "=" + load(file).get(setting.split("=")[0]));
		String changed = worldDefaults()[0].split("=")[0];
		set("world.yml", changed, "kept");
		start(true);
		assertEquals("kept", load("world.yml").getString(changed));
	}

	@Test
	public void withoutVaultThePluginDisablesItself() throws Exception
	{
		start(false);
		assertFalse(server.getPluginManager().getPlugin(name).isEnabled());
		assertTrue(log().contains("[" + name + "] Vault Not Found."));
	}

	@Test
	public void opsAndAdminsAreToldOfANewVersion() throws Exception
	{
		start(true);
		player.setOp(true);
		Player admin = server.addPlayer(new Player("Admin", here));
		Player guest = server.addPlayer(new Player("Guest", here));
		perms.playerAdd("world", "Admin", "sw.admin");
		UpdatePage page = new UpdatePage("9.9");
		server.getScheduler().advanceTicks(600);
		page.stop();
		for (Player told : new Player[] { player, admin })
			assertEquals(Arrays.asList("\u00A76A \u00A7b" + name + "\u00A76 has been updated! Please visit:",
					"\u00A76Click Link-->\u00A7c http://dev.bukkit.org/server-mods/safeworld/"), told.getMessages());
		assertTrue(guest.getMessages().isEmpty());

		player.getMessages().clear();
		page = new UpdatePage("1.0");
		server.getScheduler().advanceTicks(6000);
		page.stop();
		assertTrue(player.getMessages().isEmpty());
		server.getScheduler().advanceTicks(6000);
		assertTrue(log().contains("Error while looking for updates."));
	}
}
