/*
 * Checks the sign a death leaves at the player's own block. The tests cover its four coloured
 * lines, how each cause and damager is worded, the config switches and permissions that stop it,
 * which blocks it may replace, and that a player has only one sign at a time. Every test runs on
 * the fresh server that ServerTest.start builds, so a config change made here lasts for that test
 * only.
 */
package com.tordador.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

public class DeathSignTest extends ServerTest {
	/**
	 * Builds the expected text in the same form signAt returns, with the first two lines in dark
	 * blue and the last two in dark purple: lines("R.I.P.", "Alex", "Fell", "Tried to fly!") gives
	 * "§1R.I.P.|§1Alex|§5Fell|§5Tried to fly!".
	 */
	private static String lines(String title, String name, String line2, String line3) {
		return ChatColor.DARK_BLUE + title + "|" + ChatColor.DARK_BLUE + name + "|" + ChatColor.DARK_PURPLE + line2 + "|"
				+ ChatColor.DARK_PURPLE + line3;
	}

	@Test
	public void aCreeperDeathPlacesASignNamingThePlayerAndTheCreeper() {
		dead(player("Alex", 0, "life.deathsign"), new EntityDamageByEntityEvent(new Creeper(), DamageCause.ENTITY_EXPLOSION));
		assertEquals(lines("R.I.P.", "Alex", "Playing with", "Creepers!"), signAt(0));
	}

	@Test
	public void theDateTitleIsWeekdayMonthAndDay() {
		// The "(date)" title is expected to be replaced on the sign by today's date in the pattern
		// built below.
		life.getConfig().set("deathsigntitle", "(date)");
		dead(player("Alex", 0, "life.deathsign"), fall());
		String date = new SimpleDateFormat("EEE MMM dd", Locale.US).format(new Date());
		assertEquals(lines(date, "Alex", "Fell", "Tried to fly!"), signAt(0));
	}

	@Test
	public void arrowsNameTheirShooterAndPlayerKillsTheKiller() {
		// Robin never dies and has no permissions; he is only the shooter of one arrow and the
		// killer of Cid.
		Player robin = player("Robin", 50);
		// An arrow shot by a mob is expected to name the mob's kind, while one shot by a player
		// names that player.
		dead(player("Alex", 0, "life.deathsign"), new EntityDamageByEntityEvent(new Arrow(new Skeleton()), DamageCause.PROJECTILE));
		dead(player("Bea", 1, "life.deathsign"), new EntityDamageByEntityEvent(new Arrow(robin), DamageCause.PROJECTILE));
		Player cid = player("Cid", 2, "life.deathsign");
		// With a killer set, an attack is worded "Was slain by" and then the killer's name.
		cid.setKiller(robin);
		dead(cid, new EntityDamageByEntityEvent(robin, DamageCause.ENTITY_ATTACK));
		assertEquals(lines("R.I.P.", "Alex", "Shot by", "a Skeleton!"), signAt(0));
		assertEquals(lines("R.I.P.", "Bea", "Shot by", "Robin"), signAt(1));
		assertEquals(lines("R.I.P.", "Cid", "Was slain by", "Robin"), signAt(2));
	}

	@Test
	public void aSwitchedOffDamagerCauseOrPlayerPlacesNoSign() {
		// Switches are keyed by the damager's kind ("Creeper", "Player") or by the cause's name
		// ("FALL"); false stops the sign for that death.
		life.getConfig().set("Creeper", false);
		life.getConfig().set("FALL", false);
		life.getConfig().set("Player", false);
		dead(player("Alex", 0, "life.deathsign"), new EntityDamageByEntityEvent(new Creeper(), DamageCause.ENTITY_EXPLOSION));
		dead(player("Bea", 1, "life.deathsign"), fall());
		dead(player("Cid", 2, "life.deathsign"), new EntityDamageByEntityEvent(player("Robin", 50), DamageCause.ENTITY_ATTACK));
		assertNull(signAt(0));
		assertNull(signAt(1));
		assertNull(signAt(2));
	}

	@Test
	public void aSignReplacesAirOrWithReplaceHalfBlocksASlab() {
		// Stone at x 0 must stay stone, while the slab at x 1 is replaced because
		// replacehalfblocks is on by default.
		world.getBlockAt(0, 64, 0).setType(Material.STONE);
		world.getBlockAt(1, 64, 0).setType(Material.STEP);
		dead(player("Alex", 0, "life.deathsign"), fall());
		dead(player("Bea", 1, "life.deathsign"), fall());
		life.getConfig().set("replacehalfblocks", false);
		// With replacehalfblocks now off, the snow at x 2 must be left in place.
		world.getBlockAt(2, 64, 0).setType(Material.SNOW);
		dead(player("Cid", 2, "life.deathsign"), fall());
		assertEquals(Material.STONE, world.getBlockAt(0, 64, 0).getType());
		assertEquals(lines("R.I.P.", "Bea", "Fell", "Tried to fly!"), signAt(1));
		assertEquals(Material.SNOW, world.getBlockAt(2, 64, 0).getType());
	}

	@Test
	public void aNewDeathSignRemovesThePlayersOldOne() {
		Player alex = dead(player("Alex", 0, "life.deathsign"), fall());
		// Moving Alex to x 1 before his second death shows that the sign at x 0 is removed.
		alex.teleport(new Location(world, 1, 64, 0));
		dead(alex, fall());
		assertNull(signAt(0));
		assertEquals(lines("R.I.P.", "Alex", "Fell", "Tried to fly!"), signAt(1));
		// Clearing the sign by hand and dying on the same spot again must still give a sign there.
		world.getBlockAt(1, 64, 0).setType(Material.AIR);
		dead(alex, fall());
		assertEquals(lines("R.I.P.", "Alex", "Fell", "Tried to fly!"), signAt(1));
	}

	@Test
	public void noSignWithoutThePermissionOrALastDamageCause() {
		dead(player("Alex", 0), fall());
		// life.nodeathsign wins over life.deathsign.
		dead(player("Bea", 1, "life.deathsign", "life.nodeathsign"), fall());
		// Dying with no last damage cause set gives no sign and, as checked below, no record file
		// either.
		player("Cid", 2, "life.deathsign").die();
		assertNull(signAt(0));
		assertNull(signAt(1));
		assertNull(signAt(2));
		assertFalse(record("cid").exists());
	}
}
