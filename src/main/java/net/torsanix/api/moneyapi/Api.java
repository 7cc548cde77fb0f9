/*
 * Handles balance operations keyed by player name. Each one reads and writes the plugin config
 * under "Balances.<name>" through its own ConfigHandler and announces the outcome to the whole
 * server via MessageHandler. The limits Config.Settings.MinMoney and MaxMoney are read again on
 * every call, so config edits take effect without building a new object. Every write is saved to
 * disk at once, because ConfigHandler.set saves by itself, and the explicit saveCfg calls save a
 * second time.
 */
package net.torsanix.api.moneyapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Api {
	
	private MoneyApi api;
	private ConfigHandler ch;
	private MessageHandler mh;
	
	public Api(MoneyApi api) {
		this.api=api;
		ch = new ConfigHandler(api);
		mh = new MessageHandler();
	}
	
	/**
	 * A value is stored only when MinMoney <= money <= MaxMoney; the equal-to-max branch and the
	 * below-max branch store it the same way. With MinMoney 0 and MaxMoney 1000000000, both 0 and
	 * 1000000000 are stored, while 1000000001 and -1 only produce a broadcast.
	 */
	public void setMoney(Player player, int money) {
		if (money == ch.getInt("Config.Settings.MaxMoney")) {
			ch.set("Balances." + player.getName(), money);
			ch.saveCfg();
			mh.brodcastSuccessMessage(player.getName() + "'s money has ben set to: " + money);
		} else if (money > ch.getInt("Config.Settings.MaxMoney")) {
			mh.brodcastSuccessMessage(" You cannt set more then " + ch.getInt("Config.Settings.MaxMoney") + ch.getString("Config.Settings.MoneySign"));
		} else if (money < ch.getInt("Config.Settings.MaxMoney") && money >= ch.getInt("Config.Settings.MinMoney")) {
			ch.set("Balances." + player.getName(), money);
			ch.saveCfg();
			mh.brodcastSuccessMessage(player.getName() + "'s money has ben set to: " + money);
		} else if (money < ch.getInt("Config.Settings.MinMoney")) {
			mh.brodcastSuccessMessage(" You cannt set players money less then" + ch.getString("Config.Settings.MinMoney"));
		}
	}
	
	/**
	 * The credit is refused when the new total would exceed MaxMoney. For example, a balance of
	 * 999999990 plus 20 is refused against 1000000000, but plus 10 is stored.
	 */
	public void addMoney(Player player, int money) {
		int balance = ch.getInt("Balances." + player.getName());
		if ((balance + money) > ch.getInt("Config.Settings.MaxMoney")) {
			mh.brodcastSuccessMessage(" Account full you cannot add anymore money!");
		} else {
			ch.set("Balances." + player.getName(), balance + money);
			ch.saveCfg();
			mh.brodcastSuccessMessage(money + getMoneySign() + " has ben added to " + player.getName() + "'s account!");
		}
	}
	
	public int getMoney(Player player) {
		return ch.getInt("Balances." + player.getName());
	}
	
	/**
	 * Branch order matters. A balance equal to MinMoney is refused first, whatever the amount.
	 * Next, an amount that would drop the balance below zero is refused. Otherwise the difference
	 * is stored. For example, a balance of 50 minus 30 stores 20, and minus 60 is refused.
	 */
	public void removeMoney(Player player, int money) {
		if (getMoney(player) == ch.getInt("Config.Settings.MinMoney")) {
			mh.brodcastSuccessMessage(player.getName() + " already has 0" + ch.getString("Config.Settings.MoneySign"));
		} else if (getMoney(player) - money < 0) {
			mh.brodcastSuccessMessage("You cannt remove more money then what that player has!");
		} else if (getMoney(player) >= 0) {
			ch.set("Balances." + player.getName(), getMoney(player) - money);
			ch.saveCfg();
			mh.brodcastSuccessMessage(money + ch.getString("Config.Settings.MoneySign") + " has ben removed form " + player.getName() + "'s Account!");
		}
		
	}
	
	public void Bankrupt(Player player) {
		ch.set("Balances." + player.getName(), 0);
		ch.saveCfg();
		mh.brodcastSuccessMessage(player.getName() + " is now bankrupt!");
	}
	
	/**
	 * The balance goes to the executor only if some online player has exactly the target's name.
	 * The loop returns at the first match and reaches the error only when no one matches.
	 */
	public void getBalance(Player executor, Player target) {
		int money = getMoney(target);
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getName().equals(target.getName())) {
				mh.sendMoneyInfo(executor, money, ch.getString("Config.Settings.MoneySign"));
				return;
			}
		}
		mh.sendErrorMessage(executor, " Specific Player Is Currently Not Online!");
	}
	
	/**
	 * removeMoney returns nothing, so success is detected by comparing the payer's balance before
	 * and after. The target is credited only when the debit actually changed that balance.
	 */
	public void Pay(Player executor, Player target, int amount) {
		int before = getMoney(executor);
		removeMoney(executor, amount);
		if (getMoney(executor) != before) {
			addMoney(target, amount);
		}
	}
	
	public String getMoneySign() {
		return ch.getString("Config.Settings.MoneySign");
	}
	
	/**
	 * The sign is stored through ConfigHandler.set, which saves immediately, so getMoneySign and
	 * later messages show the new sign.
	 */
	public void setMoneySign(String moneySign) {
		ch.set("Config.Settings.MoneySign", moneySign);
		mh.brodcastSuccessMessage(" Money Sign Set to " + moneySign);
	}
	
}
