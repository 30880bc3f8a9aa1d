/*
 * Bukkit plugin entry point: on enable it writes a default config if none exists, creates a
 * sign-data folder, and hooks a Vault economy and the WorldGuard plugin when they are present,
 * then registers a player listener. The /lifeback command loads a YAML file from that folder,
 * named by a player's name, holding a world name and x, y, z. It teleports the sender there, first
 * charging the configured fee when an economy is hooked.
 */
package com.tordador.life;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
	public Main plugin;
	public WorldGuardPlugin worldguard;
	PluginDescriptionFile pdfFile;
	@Override
	public void onDisable(){
		pdfFile = this.getDescription();
		getLogger().info(pdfFile.getName() + " is now disabled!");
	}
	@Override
	public void onEnable(){
		pdfFile = this.getDescription();
		getLogger().info(pdfFile.getName() + " Version: "+ pdfFile.getVersion() + " is enabled!");

		// The bundled default is written only when config.yml is absent, so an edited config
		// survives restarts.
		File f = new File(this.getDataFolder() + "/config.yml");
		if (!f.exists()) {
			saveDefaultConfig();
		}
		
		// The path is relative to the server's working directory, and mkdir creates only the last
		// folder.
		File signDataDir = new File("plugins/Life/signdata");
		signDataDir.mkdir();
		try {
			if (!setupEconomy()) {
				getLogger().info(pdfFile.getName() + " No Economy found, economy features disabled.");
			}
		}
		catch (NoClassDefFoundError e) {}

		this.worldguard = this.getWorldGuard();
		final PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new PlayerListener(this), this);
	}
	public Economy economy = null;
	/**
	 * Returns true only when a registered Economy service yields a non-null provider.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}
		return (economy != null);
	}
	private WorldGuardPlugin getWorldGuard() {
	    Plugin plugin = this.getServer().getPluginManager().getPlugin("WorldGuard");
	    // A missing plugin, or one of another class under that name, leaves worldguard null.
	    if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
	        return null;
	    }
	    return (WorldGuardPlugin) plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("lifeback")) {
				// Naming another player requires life.back.others; with no argument the sender's
				// own file is used.
				if ((args.length != 0) && (!player.hasPermission("life.back.others"))) {
					player.sendMessage(ChatColor.GOLD + "[Life]" + " You don't have permission to teleport to other players signs.");
				} else {	
					String playerName = null;
					if (args.length == 0) {
						playerName = player.getName();
					} else {
						playerName = args[0];
					}
					
					// Check to see if the yml file exists
					File playerConfigFile = new File("plugins/Life/signdata/" + playerName.toLowerCase() + ".yml");
					if (playerConfigFile.exists()) {
						FileConfiguration playerConfig = YamlConfiguration.loadConfiguration(playerConfigFile);
						
						// Check to see if we're supposed to take money for teleportation, and take it
						int paylifeback = this.getConfig().getInt("playerpaylifeback");
						// A fee is charged only when it is set above zero, an economy is hooked
						// and the player lacks life.lifebackfree; with a fee of 50 and a balance
						// of 40 the player gets the not-enough-money message and stays put.
						if ((paylifeback > 0) && (economy != null) && (!player.hasPermission("life.lifebackfree"))) {
							if (economy.getBalance(player.getName()) >= paylifeback) {
								EconomyResponse r = economy.withdrawPlayer(player.getName(), paylifeback);
								// A failed withdrawal sends no message and does no teleport.
								if (r.transactionSuccess()) {
									player.sendMessage(String.format(ChatColor.GOLD + "[Life] You pay %s for using /lifeback!", economy.format(r.amount), economy.format(r.balance)));
									// Coordinates are read as ints, so the destination is a block
									// corner, and the world is looked up by its stored name.
									Location tpLocation = new Location(getServer().getWorld(playerConfig.getString("world")), playerConfig.getInt("x"), playerConfig.getInt("y"), playerConfig.getInt("z"));
									player.teleport(tpLocation);
								}
							} else {
								player.sendMessage(ChatColor.GOLD + "[Life] You don't have enough money to use /lifeback!");
							}
						} else {
						// Otherwise go ahead and teleport for free
							Location tpLocation = new Location(getServer().getWorld(playerConfig.getString("world")), playerConfig.getInt("x"), playerConfig.getInt("y"), playerConfig.getInt("z"));
							player.teleport(tpLocation);
						}
					} else {
						player.sendMessage(ChatColor.GOLD + "[Life] Last death location for " + playerName + " not found!");
					}
				}
				// Returns true for any handled lifeback call; other commands and non-player
				// senders return false.
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
