/*
 * Checks breaking a death sign: a finder with life.payoncleanup is paid the sign's worth, every
 * online player is told, and the sign and record go with no item. When these are switched off, the
 * sign breaks as usual.
 */
package com.tordador.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

public class SignFindTest extends ServerTest {
	@Test
	public void theFinderIsPaidTheWorthEveryoneIsToldAndTheSignIsRemovedWithNoItem() {
		Player alex = dead(player("Alex", 0, "life.deathsign"), fall());
		Player finder = player("Finder", 50, "life.payoncleanup");
		// false from breakBlock means no item drops.
		assertFalse(finder.breakBlock(world.getBlockAt(0, 64, 0)));
		assertEquals(Material.AIR, world.getBlockAt(0, 64, 0).getType());
		// 100 plus the default worth of 5.
		assertEquals(105, economy.getBalance("Finder"), 0);
		assertFalse(record("alex").exists());
		String alexs = ChatColor.GREEN + "Alex" + ChatColor.GOLD + "'s Death Sign";
		String found = ChatColor.GOLD + "[Life] Finder has found " + alexs + "!";
		assertEquals(Arrays.asList(ChatColor.GOLD + "[Life] You found " + alexs + " and get $5!", found), finder.getMessages());
		// Index 1, because Alex's first message was the death charge.
		assertEquals(found, alex.getMessages().get(1));
	}

	@Test
	public void unpaidUnannouncedAndWithDropNewSignTheSignBreaksAsUsual() {
		life.getConfig().set("broadcastonfind", false);
		life.getConfig().set("dropnewsign", true);
		dead(player("Alex", 0, "life.deathsign"), fall());
		Player finder = player("Finder", 50);
		// With dropnewsign on, the break gives an item, and the record is kept.
		assertTrue(finder.breakBlock(world.getBlockAt(0, 64, 0)));
		assertEquals(Material.AIR, world.getBlockAt(0, 64, 0).getType());
		assertTrue(record("alex").exists());
		// Finder has no life.payoncleanup, so is not paid.
		assertEquals(100, economy.getBalance("Finder"), 0);
		assertEquals(Collections.emptyList(), finder.getMessages());
	}
}
