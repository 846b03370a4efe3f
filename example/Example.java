// Example: plays the host's part. Starts the stand-in server (stubs/) with Vault and the three built
// plugin jars, lets one player act once in the listed world "world", and prints what the players were
// told and which files the plugins wrote. Run from a scratch folder: see README.
import java.io.File;
import java.util.Arrays;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;

import standin.UpdatePage;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		for (String jar : new String[] { "stubs/target/stubs.jar", "SafeWorldAntiGrief/target/SafeWorldAntiGrief.jar",
				"SafeWorldLogs/target/SafeWorldLogs.jar", "SafeWorldNewPlayerControl/target/SafeWorldNewPlayerControl.jar" })
		{
			server.getPluginManager().loadPlugin(new File("../../" + jar));
		}
		server.getPluginManager().enablePlugins();

		World world = new World("world");
		Player steve = server.addPlayer(new Player("Steve", new Location(world, 10, 64, -5)));
		Player alex = server.addPlayer(new Player("Alex", new Location(world, 0, 70, 0)));
		alex.setOp(true);
		Permission perms = server.getServicesManager().getRegistration(Permission.class).getProvider();
		perms.playerAddGroup("world", "Steve", "New");

		System.out.println("-- Steve, a new player, places TNT, chats and types the passcode");
		server.getPluginManager().callEvent(new BlockPlaceEvent(new Block(world, Material.TNT), steve));
		steve.chat("hello");
		steve.chat("/passcode 4972");

		System.out.println("-- 600 ticks later, with version 2.0 on the update page");
		UpdatePage page = new UpdatePage("2.0");
		server.getScheduler().advanceTicks(600);
		page.stop();

		System.out.println("-- Files the plugins wrote");
		print(new File("plugins"));
	}

	private static void print(File file)
	{
		if (file.isDirectory())
		{
			File[] children = file.listFiles();
			Arrays.sort(children);
			for (File child : children)
			{
				print(child);
			}
		}
		else
		{
			System.out.println(file.getPath() + " (" + file.length() + " bytes)");
		}
	}
}
