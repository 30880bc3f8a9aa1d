// Stand-in for Bukkit's JavaPlugin: a plug-in's base class. As on the real host, a plug-in has one
// such object, the one the plug-in manager makes as it loads it and hands its server, description
// and data folder; another made from the plug-in's classes is refused.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin {
	// Where each loaded plug-in's classes come from, and whether its one object has been made.
	private static final Map<URL, Boolean> made = new HashMap<URL, Boolean>();

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	public JavaPlugin() {
		if (Boolean.TRUE.equals(made.replace(getClass().getProtectionDomain().getCodeSource().getLocation(), true))) {
			throw new IllegalStateException("this plug-in already has its plug-in object: " + getClass().getName());
		}
	}

	/** Called by the plug-in manager as it loads a plug-in, before it makes its main class. */
	public static void loading(Class<?> main) {
		made.put(main.getProtectionDomain().getCodeSource().getLocation(), false);
	}

	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	/** Copies the plug-in's own config.yml into its data folder, unless one is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** The config.yml in the data folder, read once. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
