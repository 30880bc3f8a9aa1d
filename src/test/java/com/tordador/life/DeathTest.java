/*
 * Checks what a death does apart from the sign's text: the record file of the spot and the sign's
 * worth, the levels kept by each keep-xp permission, the money a death costs, and the effect of a
 * WorldGuard region. The record is read back with ServerTest.load from plugins/Life/signdata.
 */
package com.tordador.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class DeathTest extends ServerTest {
	@Test
	public void aDeathRecordsTheSpotAndTheSignsWorth() {
		dead(player("Alex", 7, "life.deathsign"), fall());
		FileConfiguration record = load(record("alex"));
		// Read with getString, the numbers are compared as text; "5" is the default sign worth.
		assertEquals(Arrays.asList("7", "64", "0", "world", "5"), Arrays.asList(record.getString("x"), record.getString("y"),
				record.getString("z"), record.getString("world"), record.getString("signworth")));
	}

	@Test
	public void aDeathWithNoSignKeepsTheRecordOfTheStandingOne() {
		Player alex = dead(player("Alex", 7, "life.deathsign"), fall());
		// Stone at x 8 blocks the second sign, so the record must still point to x 7.
		world.getBlockAt(8, 64, 0).setType(Material.STONE);
		alex.teleport(new Location(world, 8, 64, 0));
		dead(alex, fall());
		assertEquals(7, load(record("alex")).getInt("x"));
	}

	@Test
	public void keepXpAllKeepsTheLevelAndKeepXpSetLosesAPercentRoundedDown() {
		// With "(level)" the worth becomes the level that the player kept.
		life.getConfig().set("signworth", "(level)");
		Player alex = player("Alex", 0, "life.keepxp.all");
		Player bea = player("Bea", 1, "life.keepxp.set", "life.deathsign");
		Player cid = player("Cid", 2);
		for (Player player : Arrays.asList(alex, bea, cid)) {
			player.setLevel(30);
			dead(player, fall());
		}
		assertEquals(30, alex.getLevel());
		// Bea loses 7 of her 30 levels, and her record stores the 23 she kept; Cid has no keep-xp
		// permission and drops to 0.
		assertEquals(23, bea.getLevel());
		assertEquals(0, cid.getLevel());
		assertEquals(23, load(record("bea")).getInt("signworth"));
	}

	@Test
	public void dyingCostsThePayAmountButNeverMoreThanTheBalance() {
		Player alex = dead(player("Alex", 0), fall());
		Player bea = player("Bea", 1);
		// Bea is left with 3, below the cost of 10, and must end at 0 rather than keep her 3.
		economy.withdrawPlayer("Bea", 97);
		dead(bea, fall());
		Player cid = dead(player("Cid", 2, "life.dontpayondeath"), fall());
		assertEquals(90, economy.getBalance("Alex"), 0);
		assertEquals(Arrays.asList(ChatColor.GOLD + "[Life] You died and lost $10.00!"), alex.getMessages());
		assertEquals(0, economy.getBalance("Bea"), 0);
		assertEquals(100, economy.getBalance("Cid"), 0);
		assertEquals(Collections.emptyList(), cid.getMessages());
	}

	@Test
	public void whereWorldGuardForbidsBuildingThereIsNoSignAndNoRecord() {
		// x 1005 lies inside the region owned by "Owner", so Alex may not build there but Owner
		// may.
		dead(player("Alex", 1005, "life.deathsign"), fall());
		dead(player("Owner", 1006, "life.deathsign"), fall());
		assertNull(signAt(1005));
		assertFalse(record("alex").exists());
		assertNotNull(signAt(1006));
	}

	@Test
	public void withoutWorldGuardEverySpotIsBuildable() throws Exception {
		// Runs setup a second time, after the @Before one, wiping plugins and rebuilding the
		// server without WorldGuard.
		start(true, false);
		dead(player("Alex", 1005, "life.deathsign"), fall());
		assertNotNull(signAt(1005));
	}
}
