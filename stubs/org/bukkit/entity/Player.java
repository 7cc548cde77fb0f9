// Stand-in for the Bukkit API: a player online; ConsolePlayer is the one that plays here.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {

	ItemStack getItemInHand();

	PlayerInventory getInventory();
}
