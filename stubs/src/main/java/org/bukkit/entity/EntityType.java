// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit.entity;

public enum EntityType
{
	ARROW, FIREBALL, WITHER_SKULL, PRIMED_TNT, CREEPER, SKELETON, ZOMBIE, GHAST, ENDERMAN, ENDER_DRAGON, WITHER, COW, PLAYER
}
