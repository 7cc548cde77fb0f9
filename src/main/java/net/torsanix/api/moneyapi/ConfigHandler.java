/*
 * Thin wrapper over the owning plugin's Bukkit config. The getters read a dotted path from
 * plugin.getConfig(), and set writes a value and saves to disk straight away. The class also seeds
 * the config: initilaze turns on default copying and saves, generateDefaultConfig writes the
 * Config.Settings block once, guarded by the Preloaded flag, and addSells fills the Selling&Buying
 * price table. MoneyApi, Api and PlayerJoin each build their own instance, but all of them reach
 * the plugin's single config object, so a write through one is seen by the others.
 */
package net.torsanix.api.moneyapi;

public class ConfigHandler {
	
	/**
	 * The owning plugin; all state lives in its getConfig(), not in this object.
	 */
	MoneyApi plugin;
	
	public ConfigHandler(MoneyApi plugin) {
		this.plugin=plugin;
		
	}
	
	/**
	 * Every write triggers a file save, so a run of set calls rewrites the file once per call.
	 */
	public void set(String path, Object value) {
		plugin.getConfig().set(path, value);
		saveCfg();
	}
	
	public String getString(String path) {
		return plugin.getConfig().getString(path);
	}
	
	/**
	 * Bukkit returns 0 for a missing or non-numeric path, which is why a player without a Balances
	 * entry reads as 0.
	 */
	public int getInt(String path) {
		return plugin.getConfig().getInt(path);
	}
	
	/**
	 * The result is true only when the named section holds item as a key. The section must exist,
	 * because getConfigurationSection returns null for a missing path, and calling contains on
	 * null throws a NullPointerException.
	 */
	public boolean sectionContains(String section, String item) {
		boolean working = false;
		if (plugin.getConfig().getConfigurationSection(section).contains(item) == false) {
			working = false;
		} else if (plugin.getConfig().getConfigurationSection(section).contains(item) == true) {
			working = true;
		}
		
		return working;
	}
	
	public double getDouble(String path) {
		return plugin.getConfig().getDouble(path);
	}
	
	public boolean getBoolean(String path) {
		return plugin.getConfig().getBoolean(path);
	}
	
	/**
	 * Both tests read the same value, so the result always equals
	 * plugin.getConfig().contains(path).
	 */
	public boolean contains(String path) {
		boolean contain = false;
		
		if (plugin.getConfig().contains(path) == false) {
			contain = false;
		}
		if (plugin.getConfig().contains(path) == true) {
			contain = true;
		}
		
		return contain;
	}
	
	public void saveCfg() {
		plugin.saveConfig();
	}
	
	/**
	 * copyDefaults(true) makes any values from the config's default source be written out by the
	 * save that follows.
	 */
	public void initilaze() {
		plugin.getConfig().options().copyDefaults(true);
		saveCfg();
		plugin.getLogger().info("Config For This Plugin has Successufuly loaded!");
	}
	
	/**
	 * The defaults are written only while Config.Settings.Preloaded is absent, and that flag is
	 * set last. A later startup therefore finds the flag and leaves server edits to these settings
	 * untouched.
	 */
	public void generateDefaultConfig() {
		if (contains("Config.Settings.Preloaded") == false) {
			set("Config.Settings.TellMoneyInfoOnJoin", true);
			set("Config.Settings.MoneySign", "$");
			set("Config.Settings.MinMoney", 0);
			set("Config.Settings.MaxMoney.Info", "This is The Max Money Becaouse the integer dose not support more!");
			set("Config.Settings.MaxMoney", 1000000000);
			set("Config.Settings.Preloaded", true);
			saveCfg();
			plugin.getLogger().info("Default Config Successufly Generated");
		} else if (contains("Config.Settings.Preloaded") == true) {
			plugin.getLogger().info("Default Config Already Generated!");
		}
		
	}
	
	/**
	 * Writes the price of each material name. MoneyApi pays this price per item when a player
	 * sells and charges twice it when a player buys. A few entries are derived from keys written
	 * earlier in this method, so they must stay below those keys: REDSTONE_BLOCK = IRON_ORE 20 * 2
	 * = 40, HOPPER = 20 * 2 - 4 = 36, DIAMOND = 500 / 2 = 250, IRON_INGOT = 20 / 2 = 10, and
	 * GOLD_INGOT = 50 / 2 = 25.
	 */
	public void addSells() {
		set("Selling&Buying.GRASS", 5);
		set("Selling&Buying.COBBLESTONE", 2);
		set("Selling&Buying.GRAVEL", 1);
		set("Selling&Buying.GOLD_ORE", 50);
		set("Selling&Buying.IRON_ORE", 20);
		set("Selling&Buying.COAL_ORE", 10);
		set("Selling&Buying.LAPIS_ORE", 55);
		set("Selling&Buying.DIAMOND_ORE", 500);
		set("Selling&Buying.REDSTONE_ORE", 100);
		set("Selling&Buying.EMERALD_ORE", 400);
		set("Selling&Buying.QUARTZ_ORE", 50);
		
		set("Selling&Buying.GLASS", 10);
		set("Selling&Buying.LAPIS_BLOCK", 247);
		set("Selling&Buying.DISPENSER", 200);
		set("Selling&Buying.NOTEBLOCK", 100);
		set("Selling&Buying.GOLDEN_RAIL", 50);
		set("Selling&Buying.STICKY_PISTON", 100);
		set("Selling&Buying.WEB", 50);
		set("Selling&Buying.PISTON", 50);
		set("Selling&Buying.BROWN_MUSHROOM", 5);
		set("Selling&Buying.RED_MUSHROOM", 10);
		set("Selling&Buying.GOLD_BLOCK", 225);
		set("Selling&Buying.IRON_BLOCK", 90);
		
		set("Selling&Buying.BRICK_BLOCK", 10);
		set("Selling&Buying.TNT", 50);
		set("Selling&Buying.BOOKSHELF", 30);
		set("Selling&Buying.MOSSYCOBBLESTONE", 4);
		set("Selling&Buying.OBSIDIAN", 250);
		set("Selling&Buying.TORCH", 2);
		set("Selling&Buying.CHEST", 10);
		set("Selling&Buying.DIAMOND_BLOCK", 2250);
		set("Selling&Buying.CRAFTING_TABLE", 1);
		set("Selling&Buying.FURNACE", 9);
		set("Selling&Buying.LADDER", 2);
		set("Selling&Buying.RAIL", 10);
		set("Selling&Buying.LEVER", 5);
		set("Selling&Buying.STONE_PRESSURE_PLATE", 10);
		set("Selling&Buying.WOODEN_PRESSURE_PLATE", 5);
		set("Selling&Buying.REDSTONE_TORCH", 5);
		set("Selling&Buying.STONE_BUTTON", 1);
		set("Selling&Buying.SNOW_LAYER", 10);
		set("Selling&Buying.ICE", 50);
		set("Selling&Buying.SNOW", 20);
		set("Selling&Buying.CACTUS", 15);
		set("Selling&Buying.JUKEBOX", 100);
		set("Selling&Buying.PUMPKIN", 5);
		set("Selling&Buying.LIT_PUMPKIN", 10);
		set("Selling&Buying.NETHERRACK", 1);
		set("Selling&Buying.SOULSAND", 5);
		set("Selling&Buying.GLOWSTONE", 50);
		set("Selling&Buying.TRAPDOOR", 5);
		set("Selling&Buying.IRON_FENCE", 15);
		set("Selling&Buying.GLASS_PANE", 5);
		set("Selling&Buying.MELON_BLOCK", 10);
		set("Selling&Buying.MELON", 5);
		set("Selling&Buying.VINE", 10);
		set("Selling&Buying.FENCEGATE", 5);
		set("Selling&Buying.WATERLILY", 10);
		set("Selling&Buying.NETHERBRICK", 20);
		set("Selling&Buying.ENCHANTMENT_TABLE", 250);
		set("Selling&Buying.END_STONE", 5);
		set("Selling&Buying.REDSTONE_LAMP", 10);
		set("Selling&Buying.ENDER_CHEST", 100);
		set("Selling&Buying.TRIPWIRE_HOOK", 10);
		set("Selling&Buying.BEACON", 5000);
		set("Selling&Buying.ANVIL", 100);
		
		set("Selling&Buying.REDSTONE_BLOCK", getInt("Selling&Buying.IRON_ORE") * 2);
		set("Selling&Buying.HOPPER", getInt("Selling&Buying.IRON_ORE") * 2 - 4);
		set("Selling&Buying.DROPPER", 10);
		set("Selling&Buying.SLIME", 15);
		set("Selling&Buying.SEA_LANTERN", 150);
		
		set("Selling&Buying.IRON_SHOVEL", 100);
		set("Selling&Buying.IRON_PICKAXE", 200);
		set("Selling&Buying.IRON_AXE", 150);
		set("Selling&Buying.FLINT_AND_STEEL", 50);
		set("Selling&Buying.APPLE", 10);
		set("Selling&Buying.BOW", 50);
		set("Selling&Buying.DIAMOND", getInt("Selling&Buying.DIAMOND_ORE") / 2);
		set("Selling&Buying.IRON_INGOT", getInt("Selling&Buying.IRON_ORE") / 2);
		set("Selling&Buying.GOLD_INGOT", getInt("Selling&Buying.GOLD_ORE") / 2);
		set("Selling&Buying.IRON_SWORD", 100);
		set("Selling&Buying.WOODEN_SWORD", 5);
		set("Selling&Buying.WOODEN_SHOVEL", 1);
		set("Selling&Buying.WOODEN_PICKAXE", 10);
		set("Selling&Buying.WOODEN_AXE", 5);
		set("Selling&Buying.STONE_SWORD", 50);
		set("Selling&Buying.STONE_SHOVEl", 25);
		set("Selling&Buying.STONE_PICKAXE", 100);
		set("Selling&Buying.STONE_AXE", 50);
		set("Selling&Buying.DIAMOND_SWORD", 200);
		set("Selling&Buying.DIAMOND_SHOVEL", 100);
		set("Selling&Buying.DIAMOND_PICKAXE", 400);
		set("Selling&Buying.DIAMOND_AXE", 200);
		set("Selling&Buying.STICK", 1);
		set("Selling&Buying.BOWL", 1);
		set("Selling&Buying.STRING", 5);
		set("Selling&Buying.FEATHER", 1);
		set("Selling&Buying.FUNPOWDER", 50);
		set("Selling&Buying.WHEAT_SEEDS", 1);
		set("Selling&Buying.WHEAT", 10);
		set("Selling&Buying.BREAD", 30);
		set("Selling&Buying.FLINT", 3);
		set("Selling&Buying.PROKCHOP", 10);
		set("Selling&Buying.COOKED_PROKCHOP", 20);
		set("Selling&Buying.SIGN", 5);
		set("Selling&Buying.BUCKET", 10);
		set("Selling&Buying.WATER_BUCKET", 15);
		set("Selling&Buying.LAVA_BUCKET", 20);
		set("Selling&Buying.MINECART", 50);
		set("Selling&Buying.REDSTONE", 10);
		
		set("Selling&Buying.THIN_GLASS", 10);
		set("Selling&Buying.WOOD_BUTTON", 1);
		saveCfg();
		
	}
	
}
