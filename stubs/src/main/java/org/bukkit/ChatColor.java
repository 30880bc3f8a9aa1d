// Stand-in for Bukkit's ChatColor: each colour is a two-character code in chat and on signs.
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), DARK_PURPLE('5'), GOLD('6'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
