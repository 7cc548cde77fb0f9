/*
 * Builds chat lines that share a gray and gold "[Balance]" prefix followed by a colored label.
 * Each line is sent either to one player or, through brodcastSuccessMessage, to every online
 * player via Bukkit.broadcastMessage. The class holds no state, so each class creates its own
 * instance.
 */
package net.torsanix.api.moneyapi;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageHandler {
	
	
	public void sendErrorMessage(Player player, String text) {
		player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "Balance" + ChatColor.GRAY + "]" + ChatColor.BLACK + ChatColor.DARK_RED + "Error: " + ChatColor.RED + text);
	}
	
	public void sendSuccessMessage(Player player, String text) {
		player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "Balance" + ChatColor.GRAY + "]" + ChatColor.BLACK + ChatColor.DARK_GREEN + "Success: " + ChatColor.GREEN + text);
	}
	
	/**
	 * Goes to every online player, not only the one who ran the command, whatever the message
	 * says.
	 */
	public void brodcastSuccessMessage(String text) {
		Bukkit.broadcastMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "Balance" + ChatColor.GRAY + "]" + ChatColor.BLACK + ChatColor.DARK_GREEN + "Success: " + ChatColor.GREEN + text);
	}
	
	public void sendGoldMessage(Player player, String text) {
		player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "Balance" + ChatColor.GRAY + "]" + ChatColor.BLACK + ": " + ChatColor.GOLD + text);
	}
	
	public void sendHelpMessage(Player player, String command, String descption) {
		player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "Balance" + ChatColor.GRAY + "]" + ChatColor.BLACK + ChatColor.GOLD + "Help: " + ChatColor.RESET + "/" + command + " - " + descption);
	}
	
	/**
	 * The sign is printed before the number with no label, so a sign of "$" and 250 gives "$250".
	 */
	public void sendMoneyInfo(Player player, int money, String moneySign) {
		player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "Balance" + ChatColor.GRAY + "]" + ChatColor.BLACK + ChatColor.GOLD + moneySign + money);
	}
}
