/*
 * Join listener that gives a first-time player a Balances entry set to
 * Config.Settings.StartingMoney. It also shows the player's balance on join when
 * TellMoneyInfoOnJoin is true. The listener reads and writes the plugin's shared config through
 * its own ConfigHandler.
 */
package net.torsanix.api.moneyapi;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	private MoneyApi api;
	private ConfigHandler ch;
	private MessageHandler mh;

	public PlayerJoin(MoneyApi api) {
		this.api = api;
		ch = new ConfigHandler(api);
		mh = new MessageHandler();
	}

	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent e) {
		if (ch.contains("Balances." + e.getPlayer().getName()) == false) {
			if (ch.getBoolean("Config.Settings.TellMoneyInfoOnJoin") == true) {
				// getInt returns 0 when StartingMoney is absent, so a new player then starts with
				// 0.
				ch.set("Balances." + e.getPlayer().getName(), ch.getInt("Config.Settings.StartingMoney"));
				ch.saveCfg();
				mh.sendMoneyInfo(e.getPlayer(), ch.getInt("Balances." + e.getPlayer().getName()), ch.getString("Config.Settings.MoneySign"));
			} else {
				ch.set("Balances." + e.getPlayer().getName(), ch.getInt("Config.Settings.StartingMoney"));
				ch.saveCfg();
			}
		} else if (ch.getBoolean("Config.Settings.TellMoneyInfoOnJoin") == false) {
				return;
		} else {
			mh.sendMoneyInfo(e.getPlayer(), ch.getInt("Balances." + e.getPlayer().getName()), ch.getString("Config.Settings.MoneySign"));
		}

	}

}
