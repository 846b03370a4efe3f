// Stand-in for the Vault plugin (stubs/): registers the in-memory Permission with the services manager.
package net.milkbowl.vault;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin
{
	@Override
	public void onEnable()
	{
		getServer().getServicesManager().register(Permission.class, new Permission(), this);
	}
}
