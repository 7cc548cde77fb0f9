/*
 * Plugin entry point. onEnable builds the helpers, prepares the config and registers the join
 * listener. onCommand routes the Money/Bal, Sell, Buy and Pay commands: it checks argument counts
 * and permissions, resolves target players, parses amounts and passes balance changes to Api,
 * which saves them in the config. Prices come from the Selling&Buying section, where selling pays
 * the listed price per item and buying costs twice that price.
 */
package net.torsanix.api.moneyapi;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MoneyApi extends JavaPlugin {
	
	private ConfigHandler ch;
	private Api api;
	private MessageHandler mh;
	private PluginManager pm;
	
	protected int money = 0;
	
	@Override
	public void onEnable() {
		ch = new ConfigHandler(this);
		api = new Api(this);
		mh = new MessageHandler();
		pm = Bukkit.getServer().getPluginManager();
		// Setup order: default copying is enabled and saved first, then the settings block is
		// written if absent, then prices are seeded only when no Selling&Buying section exists
		// yet, so edited prices survive restarts.
		ch.initilaze();
		ch.generateDefaultConfig();
		if (ch.contains("Selling&Buying") == false) {
			ch.addSells();
		}
		// The listener gives each newly seen player a Balances entry on join.
		pm.registerEvents(new PlayerJoin(this), this);
	}
	
	@Override
	public void onDisable() {
		// Saves the in-memory config to disk on shutdown.
		ch.saveCfg();
	}

	
	/**
	 * Simple Command Handler !
	 */
		
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The cast happens before any command check, so the sender must be a Player.
		Player player = (Player)sender;
		// By operator precedence, the instanceof test applies only to Bal; Money matches for any
		// sender.
		if (command.getName().equalsIgnoreCase("Money") || (command.getName().equalsIgnoreCase("Bal") && sender instanceof Player)) {
		
			// With no arguments, the sender's own balance is shown. Otherwise exactly three
			// arguments are required, even by subcommands that use only the second one.
			if (args.length == 0) {
				mh.sendMoneyInfo(player, api.getMoney(player), api.getMoneySign());
			} else {
				
				if (args.length != 3) {
					mh.sendErrorMessage(player, "Not Enough Arguments!");
				} else {
		
					// This outer test gates only setMoney on its permission. Every other
					// subcommand passes through and checks its own permission further down.
					if(!args[0].equalsIgnoreCase("setMoney") || player.hasPermission("torsanix.moneyapi.setmoney")) {
						if (args[0].equalsIgnoreCase("setMoney")) {
							if (args[1].length() != 0 && args[2].length() != 0) {
								// Bukkit.getPlayer looks among online players; null means no
								// match, and the command ends there.
								Player target = Bukkit.getPlayer(args[1]);
								if (target == null) {
									mh.sendErrorMessage(player, " Specific Player Is Currently Not Online!");
									return false;
								}
								// parseInt throws NumberFormatException for text that is not an
								// integer, so the amount must be digits, optionally with a sign.
								api.setMoney(target, Integer.parseInt(args[2]));
							}
						}	else if (args[0].equalsIgnoreCase("addMoney")) {
							if(player.hasPermission("torsanix.moneyapi.addmoney")) {
								if (args[1].length() != 0 && args[2].length() != 0) {
									Player target = Bukkit.getPlayer(args[1]);
									if (target == null) {
										mh.sendErrorMessage(player, " Specific Player Is Currently Not Online!");
										return false;
									}
									api.addMoney(target, Integer.parseInt(args[2]));
								}
							} else {
								mh.sendErrorMessage(player, " You dont have permission to use this command!");
							}
						} else if (args[0].equalsIgnoreCase("removeMoney")) {
							if(player.hasPermission("torsanix.moneyapi.removemoney")) {
								if (args[1].length() != 0 && args[2].length() != 0) {
									Player target = Bukkit.getPlayer(args[1]);
									if (target == null) {
										mh.sendErrorMessage(player, " Specific Player Is Currently Not Online!");
										return false;
									}
									api.removeMoney(target, Integer.parseInt(args[2]));
								}
							} else {
								mh.sendErrorMessage(player, " You dont have permission to use this command!");
							}
						} else if (args[0].equalsIgnoreCase("Bankrupt")) {
							if(player.hasPermission("torsanix.moneyapi.bankrupt")) {
								if (args[1].length() != 0) {
									Player target = Bukkit.getPlayer(args[1]);
									if (target == null) {
										mh.sendErrorMessage(player, " Specific Player Is Currently Not Online!");
										return false;
									}
									api.Bankrupt(target);
								}
								
							}
						} else if (args[0].equalsIgnoreCase("balanceother")) {
							if (player.hasPermission("torsanix.moneyapi.balanceother")) {
								if (args[1].length() != 0) {
									Player target = Bukkit.getPlayer(args[1]);
									if (target == null) {
										mh.sendErrorMessage(player, " Specific Player Is Currently Not Online!");
										return false;
									}
									api.getBalance(player, target);
								}
							} else {
								mh.sendErrorMessage(player, " You dont have permission to use this command!");
							}
						} else if (args[0].equalsIgnoreCase("setmoneysign")) {
							if (player.hasPermission("torsanix.moneyapi.setmoneysign")) {
								if (args[1].length() != 0) {
									// Only args[1] is used here, but the three-argument check
									// above still applies.
									api.setMoneySign(args[1]);
								}
							} else {
								mh.sendErrorMessage(player, " You dont have permission to use this command!");
							}
						}
					} else  {
						mh.sendErrorMessage(player, " You dont have permission to use this command!");
					}
				
				}
			}
		} else if (command.getName().equalsIgnoreCase("Sell")) {
			if (player.hasPermission("torsanix.moneyapi.sell")) {
				// Sells the whole stack in hand at the price per item times the stack size, so 64
				// COBBLESTONE at 2 pays 128.
				ItemStack itemInHand = player.getItemInHand();
			int amount = itemInHand.getAmount();
				// The material's name, from Material.toString, is the key looked up in
				// Selling&Buying.
				if (ch.sectionContains("Selling&Buying", itemInHand.getType().toString()) ==true) {
					
					player.getInventory().removeItem(itemInHand);
					
					int total = ch.getInt("Selling&Buying." + itemInHand.getType().toString()) * amount;
					api.addMoney(player, total);
				} else {
					mh.sendErrorMessage(player, " Item not selling currently! - " + itemInHand.getType().toString());
				}
			}
		} else if (command.getName().equalsIgnoreCase("Buy")) {
			if (player.hasPermission("torsanix.moneyapi.buy")) {
				if (args.length != 2) {
					mh.sendErrorMessage(player, "Not enough arguments!");
				} else if (args[1].length() != 0) {
					 if (Integer.parseInt(args[1]) < 0) {
						 mh.sendErrorMessage(player, " You cannot buy a negative amount!");
					 } else if (ch.sectionContains("Selling&Buying", args[0].toUpperCase()) == true && Material.getMaterial(args[0].toUpperCase()) != null){
						 // The cost is twice the listed price times the count. For example, 3
						 // DIAMOND_ORE at 500 costs 500 * 3 * 2 = 3000. The name must be both a
						 // price key and a valid Material.
						 int result = ch.getInt("Selling&Buying." + args[0].toUpperCase()) * Integer.parseInt(args[1]) * 2;
						 if (api.getMoney(player) < result) {
							 mh.sendErrorMessage(player, " Not enough Money!");
						 }  else if (api.getMoney(player) >= result) {
								 api.removeMoney(player, result);
								 ItemStack i = new ItemStack(Material.getMaterial(args[0].toUpperCase()), Integer.parseInt(args[1]));
								 player.getInventory().addItem(i);
							 }
					 } else {
						 mh.sendErrorMessage(player, " Item/Block Not Found!");
					 }
				 }
			} else {
				mh.sendErrorMessage(player, " You dont have permission to use this command!");
			}
		} else if (command.getName().equalsIgnoreCase("Pay")) {
			if (args.length != 2) {
				mh.sendErrorMessage(player, " Not enough arguments!");
			} else {
				// getPlayerExact only finds an online player whose full name matches.
				Player target = Bukkit.getPlayerExact(args[0]);
				if (target == null) {
					mh.sendErrorMessage(player, " Specific Player Is Currently Not Online!");
				} else if (Integer.parseInt(args[1]) < 0) {
					mh.sendErrorMessage(player, " You cannot pay a negative amount!");
				} else if (target.getName().equals(player.getName())) {
					mh.sendErrorMessage(player, "You cannt pay to ur self!");
				} else {
					api.Pay(player, target, Integer.parseInt(args[1]));
				}
				
			}
		}
		// Every path returns false, and for a false return Bukkit shows the command's usage text
		// from plugin.yml.
		return false;
	}

}
