// Stand-in for the Bukkit API: a player's inventory; what could not be added or removed comes back by argument index.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	HashMap<Integer, ItemStack> removeItem(ItemStack... items);
}
