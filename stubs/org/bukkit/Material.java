// Stand-in for the Bukkit API: a few of the game's materials.
package org.bukkit;

public enum Material {
	/**
	 * Only four of Bukkit's materials are here.
	 */
	AIR, DIRT, COBBLESTONE, DIAMOND;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
