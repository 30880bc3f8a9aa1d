// Stand-in for a Bukkit plug-in command: its name, its usage line and the plug-in that declared it.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class Command {
	private final String name;
	private final String usage;
	private final Plugin plugin;

	public Command(String name, String usage, Plugin plugin) {
		this.name = name;
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	public Plugin getPlugin() {
		return plugin;
	}
}
