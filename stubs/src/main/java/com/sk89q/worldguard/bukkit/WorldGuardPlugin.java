// Stand-in for WorldGuard (a region protection plug-in): protected cuboid regions, each with the
// names of its members, who alone may build inside it.
package com.sk89q.worldguard.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private final List<Location[]> regions = new ArrayList<Location[]>();
	private final List<List<String>> members = new ArrayList<List<String>>();

	public void protect(Location min, Location max, String... memberNames) {
		regions.add(new Location[] { min, max });
		members.add(Arrays.asList(memberNames));
	}

	/**
	 * Unlike WorldGuard, regions here have no priority or flags, so a spot inside any listed
	 * region is refused to every player not named for it.
	 */
	public boolean canBuild(Player player, Block block) {
		Location spot = block.getLocation();
		for (int i = 0; i < regions.size(); i++) {
			Location min = regions.get(i)[0];
			Location max = regions.get(i)[1];
			if (spot.getWorld() == min.getWorld()
					&& spot.getBlockX() >= min.getBlockX() && spot.getBlockX() <= max.getBlockX()
					&& spot.getBlockY() >= min.getBlockY() && spot.getBlockY() <= max.getBlockY()
					&& spot.getBlockZ() >= min.getBlockZ() && spot.getBlockZ() <= max.getBlockZ()
					&& !members.get(i).contains(player.getName())) {
				return false;
			}
		}
		return true;
	}
}
