// Stand-in for a Bukkit Player: online from the moment it is made, with a place, a level, the
// permissions granted, a last damage cause and a killer. Dying and breaking a block go through the
// server's events as on a real server.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Player extends CommandSender implements Entity {
	private final Set<String> permissions = new HashSet<String>();
	private Location location;
	private int level;
	private EntityDamageEvent lastDamageCause;
	private Player killer;

	public Player(String name, Location location, String... permissions) {
		super(name);
		this.location = location;
		this.permissions.addAll(Arrays.asList(permissions));
		Bukkit.getServer().getOnlinePlayers().add(this);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent lastDamageCause) {
		this.lastDamageCause = lastDamageCause;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	/** Dies where the player stands; the level is lost unless a handler keeps it. */
	public void die() {
		PlayerDeathEvent event = new PlayerDeathEvent(this);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (!event.getKeepLevel()) {
			level = 0;
		}
	}

	/**
	 * Breaks the block unless a handler cancels that. Returns true when it broke as usual, turning
	 * to air and dropping its item, false when it was cancelled.
	 */
	public boolean breakBlock(Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, this);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		block.setType(Material.AIR);
		return true;
	}
}
