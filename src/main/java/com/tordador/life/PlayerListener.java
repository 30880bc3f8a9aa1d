/*
 * Places a death sign where a player dies and pays whoever later breaks it. On death, onDeath may
 * trim or keep the player's level and charge a configured fine through the economy. It then picks
 * the sign text, first from the damaging entity and otherwise from the damage cause, places the
 * sign through CreateSign, and saves its location and worth to a per-player YAML file under
 * plugins/Life/signdata. onBlockBreak recognises those signs by the dark-blue and dark-purple
 * colour codes that CreateSign and onDeath write, pays the breaker the stored worth and deletes
 * the file. That file is the only state the two handlers share, and every switch they read comes
 * from the plugin's main config.
 */
package com.tordador.life;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Golem;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Listens for block breaks and player deaths. All config, economy and logging go through the Main
 * instance passed in.
 */
public class PlayerListener implements Listener {

	/**
	 * Plugin instance that supplies the main config, the economy and WorldGuard hooks, the logger,
	 * the plugin description and the server; the economy and WorldGuard hooks are null-checked
	 * before each use here.
	 */
	private Main plugin;

	public PlayerListener(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * MONITOR priority with ignoreCancelled means this runs late and only for breaks no other
	 * listener cancelled; it may still cancel the event itself at the end when dropnewsign is off.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent event) {

		// Read the block the player broke
		Block eventBlock = event.getBlock();

		// Only standing sign posts are handled; wall signs and every other block pass through
		// untouched.
		if (eventBlock.getType() != Material.SIGN_POST) {
			return;
		}

		// Read before the death-sign check because the removal at the end applies to any sign
		// post, not only death signs.
		boolean bDropNewSign = plugin.getConfig().getBoolean("dropnewsign");

		Sign playerSign = (Sign) eventBlock.getState();
		if (playerSign.getLine(0).startsWith(ChatColor.DARK_BLUE.toString())
				&& playerSign.getLine(1).startsWith(ChatColor.DARK_BLUE.toString())
				&& playerSign.getLine(2).startsWith(ChatColor.DARK_PURPLE.toString())
				&& playerSign.getLine(3).startsWith(ChatColor.DARK_PURPLE.toString())) {

			// get the victim's name
			String victimName = playerSign.getLine(1).substring(2);
			plugin.getLogger().info(victimName);
			// Only the leading dark-blue code is swapped for green, giving the coloured name used
			// in both messages below.
			String displayName = playerSign.getLine(1).replaceFirst(ChatColor.DARK_BLUE.toString(), ChatColor.GREEN.toString());

			// Payment needs both the paysigncleanup switch and the breaker's permission. Without
			// them the sign is still broadcast and handled below, but its data file is left in
			// place.
			if ((plugin.getConfig().getBoolean("paysigncleanup")) && (event.getPlayer().hasPermission("life.payoncleanup"))) {
				if (plugin.economy != null) {
					// Lowercased the same way onDeath builds the name, so both handlers resolve to
					// one file whatever the case of the name.
					File playerConfigFile = new File("plugins/Life/signdata/" + victimName.toLowerCase() + ".yml");
					// Stays 0 when there is no file, for example after an earlier finder already
					// claimed it, so the breaker is told and paid zero.
					int signWorth = 0;
					if (playerConfigFile.exists()) {
						FileConfiguration playerConfig = YamlConfiguration.loadConfiguration(playerConfigFile);
						signWorth = playerConfig.getInt("signworth");
					}
					event.getPlayer().sendMessage(String.format(ChatColor.GOLD + "[Life] " +
							"You found " + displayName +
							ChatColor.GOLD + "'s Death Sign and get $%s!", signWorth));
					// Deposits by account name. A failed transaction is only logged and the file
					// is deleted anyway, so a later break finds no file and pays 0.
					EconomyResponse r = plugin.economy.depositPlayer(event.getPlayer().getName(), signWorth);

					if (!r.transactionSuccess()) {
						plugin.getLogger().info(
								plugin.pdfFile.getName() + "error trying to pay " + event.getPlayer().getName() + "!");
					}

					// Delete the sign's save data
					playerConfigFile.delete();
				}

			}

			// If this occurs, broadcast discovery of the sign - if we need to do that
			if (plugin.getConfig().getBoolean("broadcastonfind")) {
				// Announced to the whole server whenever the sign matched, whether or not anyone
				// was paid.
				Bukkit.broadcastMessage(ChatColor.GOLD + "[Life] " + event.getPlayer().getName()
						+ " has found " + displayName +
						ChatColor.GOLD + "'s Death Sign!");
			}

		}

		// If we need to remove it, then remove it.
		if (!bDropNewSign) {
			// Cancelling stops the normal item drop, and setting the block to air removes the sign
			// by hand. When dropnewsign is off this runs for every sign post, death sign or not.
			event.setCancelled(true);
			event.getBlock().setType(Material.AIR);
		}
		// Otherwise, free items for all! :)
	}

	/**
	 * Default priority; every step below, including the level and money handling, is skipped when
	 * placesignondeath is off.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		if (plugin.getConfig().getBoolean("placesignondeath")) {

			// First read players experience levels
			// Then set their left levels properly

			Player player = event.getEntity();
			// life.keepxp.all keeps the whole level and life.keepxp.set keeps a reduced one;
			// players with neither are left to the server's normal death handling.
			if (player.hasPermission("life.keepxp.all")) {
				event.setKeepLevel(true);
			} else if (player.hasPermission("life.keepxp.set")) {
				int losesXPOnDeath = plugin.getConfig().getInt("playerlosesxpondeath");
				int playerXP = player.getLevel();
				// The loss is a percentage of the level, and integer division rounds it down:
				// level 30 at 25 gives 750 / 100 = 7 lost, so 23 is kept.
				int lostXP = (playerXP * losesXPOnDeath) / 100;
				int playerXPAfter = playerXP - lostXP;
				player.setLevel(playerXPAfter);
				// Kept, or the server would drop the reduced level with the rest.
				event.setKeepLevel(true);
			}

			// The fine is charged only with the playerpayondeath switch on, without the exempting
			// permission, and with an economy present.
			if (plugin.getConfig().getBoolean("playerpayondeath") && !player.hasPermission("life.dontpayondeath")) {
				if (plugin.economy != null) {
					double playerMoney = plugin.economy.getBalance(player.getName());
					double payAmount = plugin.getConfig().getDouble("playerpayamount");
					// Caps the withdrawal at the current balance, so a player holding 40 with a
					// fine of 100 loses 40 instead of 100.
					if (playerMoney < payAmount) {
						payAmount = playerMoney;
					}
					EconomyResponse r = plugin.economy.withdrawPlayer(player.getName(), payAmount);
					// The loss message is sent only when the withdrawal succeeds.
					if (r.transactionSuccess()) {
						player.sendMessage(String.format(ChatColor.GOLD + "[Life] " +
								"You died and lost %s!", plugin.economy.format(r.amount),
								plugin.economy.format(r.balance)));
					}
				}
			}

			// Check if World guard allows us to build here
			boolean canBuildHere = true;
			// When WorldGuard is present, the player's build rights at the block they died in
			// decide whether a sign may go there; without it, building is taken as allowed.
			if (plugin.worldguard != null) {
				canBuildHere = plugin.worldguard.canBuild(player, player.getLocation().getBlock());
			}

			// Requires life.deathsign without life.nodeathsign; the level and money steps above
			// have already run either way.
			if (player.hasPermission("life.deathsign")
					&& !player.hasPermission("life.nodeathsign") && canBuildHere) {

				EntityDamageEvent damageEvent = player.getLastDamageCause();
				EntityDamageEvent.DamageCause lastDamage = null;
				// Any exception while reading the cause, such as there being no recorded damage
				// event to read, ends the handler with no sign and no change to the file.
				try {
					lastDamage = damageEvent.getCause();
				} catch (Exception e) {
					return;
				}

				// See if the player has a data file
				File playerConfigFile = new File("plugins/Life/signdata/" + player.getName().toLowerCase() + ".yml");
				// Loaded even when the file does not exist, so the new values can be set on it and
				// saved later.
				FileConfiguration playerConfig = YamlConfiguration.loadConfiguration(playerConfigFile);
				int oldSignX = 0;
				int oldSignY = 0;
				int oldSignZ = 0;
				// Stays null when there is no file, which later skips old-sign removal.
				String oldSignWorld = null;
				// Read previous locations
				if (playerConfigFile.exists()) {
					// The previous sign's coordinates are copied into locals before they are
					// overwritten below; they drive the old-sign removal at the end.
					oldSignX = playerConfig.getInt("x");
					oldSignY = playerConfig.getInt("y");
					oldSignZ = playerConfig.getInt("z");
					oldSignWorld = playerConfig.getString("world");
				}

				Location playerLocation = player.getLocation();
				// The new location and worth are set here and saved only once a sign is placed
				// below, so without a new sign the file keeps the standing one.
				playerConfig.set("x", playerLocation.getBlockX());
				playerConfig.set("y", playerLocation.getBlockY());
				playerConfig.set("z", playerLocation.getBlockZ());
				playerConfig.set("world", player.getWorld().getName());
				int signWorth = 0;
				// The literal (level) makes the worth the player's current level. Because a
				// life.keepxp.set player's level was already cut above, level 30 at 25 percent
				// stores 23. Any other value is read as an integer.
				if (plugin.getConfig().getString("signworth").equalsIgnoreCase("(level)")) {
					signWorth = player.getLevel();
				} else {
					signWorth = plugin.getConfig().getInt("signworth");
				}
				playerConfig.set("signworth", signWorth);

				// The sign goes into the block at the player's feet.
				Block newBlock = player.getWorld().getBlockAt(playerLocation);
				// An occupied block stops the sign unless replacehalfblocks is on and the block is
				// snow, carpet or one of the two slab types, which the sign then overwrites.
				// Returning here also leaves the data file unsaved, so it keeps the previous sign.
				if (newBlock.getState().getType() != Material.AIR) {
					if (plugin.getConfig().getBoolean("replacehalfblocks")) {
						if ((newBlock.getState().getType() == Material.SNOW)
								|| (newBlock.getState().getType() == Material.CARPET)
								|| (newBlock.getState().getType() == Material.STEP)
								|| (newBlock.getState().getType() == Material.WOOD_STEP)) {
							// Only logs; the replacement happens when CreateSign overwrites the
							// block.
							plugin.getLogger().info("---- SLAP FOUND!");
						} else {
							plugin.getLogger().info("---- NO SLAP FOUND!");
							return;
						}
					} else {
						return;
					}
				}

				// Assigned only when a branch creates a sign; signcreated records whether any
				// branch did, and that flag gates the cause checks and the save.
				Sign playerSign;
				boolean signcreated = false;

				// Let's see if we should make a sign.
				if (event.getEntity().getLastDamageCause() instanceof EntityDamageByEntityEvent) {
					EntityDamageByEntityEvent damagerEvent = (EntityDamageByEntityEvent) event.getEntity().getLastDamageCause();

					// Each branch returns with no sign at all when its config key is false, so
					// turning off a mob suppresses the death sign instead of falling back to the
					// cause text.
					if (damagerEvent.getDamager() instanceof Creeper) {
						if (!plugin.getConfig().getBoolean("Creeper")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Playing with");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "Creepers!");
						playerSign.update();
						signcreated = true;
					}
					// Pig zombies are excluded so they reach only their own Pigman branch below.
					if (damagerEvent.getDamager() instanceof Zombie && !(damagerEvent.getDamager() instanceof PigZombie)) {
						if (!plugin.getConfig().getBoolean("Zombie")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Hunted by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "Zombies!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof Wolf) {
						if (!plugin.getConfig().getBoolean("Wolf")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Wolf!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof Ghast) {
						if (!plugin.getConfig().getBoolean("Ghast")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Shot by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Ghast!");
						playerSign.update();
						signcreated = true;
					}
					// Cave spiders are excluded here so they get only the cave spider text below.
					if (damagerEvent.getDamager() instanceof Spider && !(damagerEvent.getDamager() instanceof CaveSpider)) {
						if (!plugin.getConfig().getBoolean("Spider")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Eaten by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Spider!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof CaveSpider) {
						if (!plugin.getConfig().getBoolean("CaveSpider")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "Cave Spiders!");
						playerSign.update();
						signcreated = true;
					}
					// Magma cubes are excluded here so they get only the magma cube text below.
					if (damagerEvent.getDamager() instanceof Slime && !(damagerEvent.getDamager() instanceof MagmaCube)) {
						if (!plugin.getConfig().getBoolean("Slime")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Slime!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof Blaze) {
						if (!plugin.getConfig().getBoolean("Blaze")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Blaze!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof Bat) {
						if (!plugin.getConfig().getBoolean("Bat")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Bat!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof Silverfish) {
						if (!plugin.getConfig().getBoolean("Silverfish")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "Silverfish!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof Witch) {
						if (!plugin.getConfig().getBoolean("Witch")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Witch!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof PigZombie) {
						if (!plugin.getConfig().getBoolean("PigZombie")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Pigman!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof MagmaCube) {
						if (!plugin.getConfig().getBoolean("MagmaCube")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Magma Cube!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof Enderman) {
						if (!plugin.getConfig().getBoolean("Enderman")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "an Enderman!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof Wither) {
						if (!plugin.getConfig().getBoolean("Wither")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Wither!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof Golem) {
						if (!plugin.getConfig().getBoolean("Golem")) {
							return;
						}
						playerSign = CreateSign(newBlock, player);
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Golem!");
						playerSign.update();
						signcreated = true;
					}
					if (damagerEvent.getDamager() instanceof Arrow) {
						// Arrows can be being shot from other players, or from a Skeleton
						Arrow arrow = (Arrow) damagerEvent.getDamager();
						// Only skeleton and player shooters get an arrow sign here; arrows from
						// other shooters fall through to the cause checks.
						if (arrow.getShooter() instanceof Skeleton) {
							if (!plugin.getConfig().getBoolean("Skeleton")) {
								return;
							}
							playerSign = CreateSign(newBlock, player);
							playerSign.setLine(2, ChatColor.DARK_PURPLE + "Shot by");
							playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Skeleton!");
							playerSign.update();
							signcreated = true;
						}
						if (arrow.getShooter() instanceof Player) {
							if (!plugin.getConfig().getBoolean("Player")) {
								return;
							}
							playerSign = CreateSign(newBlock, player);
							// The shooting player's name becomes the last line of the sign.
							Player shooter = (Player) arrow.getShooter();
							playerSign.setLine(2, ChatColor.DARK_PURPLE + "Shot by");
							playerSign.setLine(3, ChatColor.DARK_PURPLE + shooter.getName());
							playerSign.update();
							signcreated = true;
						}
					}

					// Deaths caused by players only get a sign if enabled
					if ((damagerEvent.getDamager() instanceof Player) || (player.getKiller() instanceof Player)) {
						// A melee hit by a player, or any recorded player killer, ends here with
						// no sign when Player is off. When Player is on, a melee player kill gets
						// no entity sign and is left to the cause checks.
						if (!plugin.getConfig().getBoolean("Player")) {
							return;
						}
					}
				}

				// Read once; several cause texts show this killer's name when the server records a
				// killing player, and a fallback text otherwise.
				Player playerKiller = player.getKiller();

				// The cause checks run only when no damager branch produced a sign, and each
				// returns with no sign when its key is off. A cause with no branch here leaves no
				// sign and no saved file.
				if (lastDamage == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION && !signcreated) {
					if (!plugin.getConfig().getBoolean("BLOCK_EXPLOSION")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Was playing");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "with TNT!");
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.CONTACT && !signcreated) {
					if (!plugin.getConfig().getBoolean("CONTACT")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Touched the");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "wrong block!");
					playerSign.update();
					signcreated = true;
				}
				// Names the recorded player killer, or shows Unknown! when there is none.
				if (lastDamage == EntityDamageEvent.DamageCause.CUSTOM && !signcreated) {
					if (!plugin.getConfig().getBoolean("CUSTOM")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
					if (playerKiller != null) {
						playerSign.setLine(3, ChatColor.DARK_PURPLE + playerKiller.getName());
					} else {
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "Unknown!");
					}
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.DROWNING && !signcreated) {
					if (!plugin.getConfig().getBoolean("DROWNING")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Drowned");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "Out of Air!");
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.SUICIDE && !signcreated) {
					if (!plugin.getConfig().getBoolean("SUICIDE")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Suicided ...");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "But why?!");
					playerSign.update();
					signcreated = true;
				}
				// Reached when the damager matched no branch above, including a melee player kill
				// with Player on; the name comes from getKiller rather than from the damager.
				if (lastDamage == EntityDamageEvent.DamageCause.ENTITY_ATTACK && !signcreated) {
					if (!plugin.getConfig().getBoolean("ENTITY_ATTACK")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					if (playerKiller != null) {
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Was slain by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + playerKiller.getName());
					} else {
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Was slain");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "here!");
					}
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION && !signcreated) {
					if (!plugin.getConfig().getBoolean("ENTITY_EXPLOSION")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Torn into");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "pieces!");
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.FALL && !signcreated) {
					if (!plugin.getConfig().getBoolean("FALL")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Fell");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "Tried to fly!");
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.FALLING_BLOCK && !signcreated) {
					if (!plugin.getConfig().getBoolean("FALLING_BLOCK")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Smashed");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "into pieces!");
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.FIRE && !signcreated) {
					if (!plugin.getConfig().getBoolean("FIRE")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Burned");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "Touched Fire!");
					playerSign.update();
					signcreated = true;
				}
				// Shows the same text as FIRE when no player killer is recorded.
				if (lastDamage == EntityDamageEvent.DamageCause.FIRE_TICK && !signcreated) {
					if (!plugin.getConfig().getBoolean("FIRE_TICK")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					if (playerKiller != null) {
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Burned by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + playerKiller.getName());
					} else {
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Burned");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "Touched Fire!");
					}

					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.LAVA && !signcreated) {
					if (!plugin.getConfig().getBoolean("LAVA")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Tried to");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "swim in Lava!");
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.LIGHTNING && !signcreated) {
					if (!plugin.getConfig().getBoolean("LIGHTNING")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Struck by");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "lightning!");
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.MAGIC && !signcreated) {
					if (!plugin.getConfig().getBoolean("MAGIC")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Dark Magic by");
					if (playerKiller != null) {
						playerSign.setLine(3, ChatColor.DARK_PURPLE + playerKiller.getName());
					} else {
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "Unknown!");
					}
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.POISON && !signcreated) {
					if (!plugin.getConfig().getBoolean("POISON")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Poisoned by");
					if (playerKiller != null) {
						playerSign.setLine(3, ChatColor.DARK_PURPLE + playerKiller.getName());
					} else {
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "a Mob!");
					}
					playerSign.update();
					signcreated = true;
				}
				// Handles projectile deaths for which no damager branch made a sign.
				if (lastDamage == EntityDamageEvent.DamageCause.PROJECTILE && !signcreated) {
					if (!plugin.getConfig().getBoolean("PROJECTILE")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					if (playerKiller != null) {
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Was Shot by");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + playerKiller.getName());
					} else {
						playerSign.setLine(2, ChatColor.DARK_PURPLE + "Was Shot");
						playerSign.setLine(3, ChatColor.DARK_PURPLE + "here!");
					}
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.STARVATION && !signcreated) {
					if (!plugin.getConfig().getBoolean("STARVATION")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Starved");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "Forgot to eat");
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.SUFFOCATION && !signcreated) {
					if (!plugin.getConfig().getBoolean("SUFFOCATION")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Suffocated");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "in a Wall!");
					playerSign.update();
					signcreated = true;
				}
				if (lastDamage == EntityDamageEvent.DamageCause.THORNS && !signcreated) {
					if (!plugin.getConfig().getBoolean("THORNS")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Slain by");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "Thorn Armor!");
					playerSign.update();
					signcreated = true;
				}
				// Last cause checked; after it, signcreated alone decides whether anything is
				// saved or removed.
				if (lastDamage == EntityDamageEvent.DamageCause.VOID && !signcreated) {
					if (!plugin.getConfig().getBoolean("VOID")) {
						return;
					}
					playerSign = CreateSign(newBlock, player);
					playerSign.setLine(2, ChatColor.DARK_PURPLE + "Fell");
					playerSign.setLine(3, ChatColor.DARK_PURPLE + "Into the Void");
					playerSign.update();
					signcreated = true;
				}

				// If a sign was created, and we need to, remove the old sign from the world
				if (signcreated) {
					// Its data is saved only now that the sign stands
					try {
						// Writes the new location and worth; an I/O failure is only logged and the
						// sign stays placed. Because there is one file per player, a newer death
						// replaces the older sign's record, so if old signs are kept, breaking
						// either one pays the latest worth and deletes that record.
						playerConfig.save(playerConfigFile);
					} catch (IOException e) {
						plugin.getLogger().info(e.getMessage());
					}

					// Remove old sign - if enabled
					if (plugin.getConfig().getBoolean("removeoldsigns")) {
						// Uses the coordinates read before this death overwrote the file. The
						// block is cleared only if it is still a standing sign, so whatever
						// replaced it, the new sign too, is left alone.
						if (oldSignWorld != null) {
							// The world is looked up by the name stored with the previous sign.
							Block oldBlock = plugin.getServer().getWorld(oldSignWorld)
									.getBlockAt(oldSignX, oldSignY, oldSignZ);
							if (oldBlock.getState().getType() == Material.SIGN_POST && !oldBlock.equals(newBlock)) {
								oldBlock.setType(Material.AIR);
							}
						}
					}
				}
			}
		}
	}

	private Sign CreateSign(Block block, Player player) {
		// Place a sign there
		block.setType(Material.SIGN_POST);
		// The block type is set first so that getState returns a Sign state; the cast would fail
		// on any other block.
		Sign playerSign = (Sign) block.getState();

		// Calculate todays date
		Date now = new Date();
		// Date.toString begins with the weekday, the month abbreviation and the day of month,
		// separated by spaces, so the first three parts form a short date in the server's time
		// zone.
		String[] parts = now.toString().split(" ");

		playerSign.setLine(1, ChatColor.DARK_BLUE + player.getName());
		// Check if we have set a manual title
		String signTitle = plugin.getConfig().getString("deathsigntitle");
		// The match ignores case, so (DATE) also selects the date title; any other text is used as
		// the title as written.
		if (signTitle.equalsIgnoreCase("(date)")) {
			playerSign.setLine(0, ChatColor.DARK_BLUE + parts[0] + " " + parts[1] + " " + parts[2]);
		} else {
			playerSign.setLine(0, ChatColor.DARK_BLUE + signTitle);
		}
		return playerSign;
	}

}
