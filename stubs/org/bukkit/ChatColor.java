// Stand-in for the Bukkit API: chat colours, each printing as the section sign and its code.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only eight of Bukkit's colours are here.
	 */
	BLACK('0'), DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
