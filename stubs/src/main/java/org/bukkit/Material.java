// Stand-in for the Bukkit API (stubs/): only the members the SafeWorld plugins call.
package org.bukkit;

public enum Material
{
	AIR(0), STONE(1), BEDROCK(7), WATER(8), STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11), DISPENSER(23),
	TNT(46), OBSIDIAN(49), FIRE(51), CHEST(54), FURNACE(61), WOODEN_DOOR(64), LEVER(69), STONE_PLATE(70),
	IRON_DOOR_BLOCK(71), WOODEN_PLATE(72), STONE_BUTTON(77), JUKEBOX(84), DIODE_BLOCK_OFF(93), DIODE_BLOCK_ON(94),
	TRAP_DOOR(96), FENCE_GATE(107), ENCHANTMENT_TABLE(116), BREWING_STAND(117), CAULDRON(118),
	FLINT_AND_STEEL(259), WATER_BUCKET(326), LAVA_BUCKET(327);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
