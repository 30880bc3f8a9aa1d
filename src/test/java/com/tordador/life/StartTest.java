/*
 * Checks that enabling writes the bundled config.yml unchanged, creates the signdata folder, takes
 * the registered economy, and handles a death right away.
 */
package com.tordador.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.ChatColor;
import org.junit.Test;

public class StartTest extends ServerTest {
	@Test
	public void enablingWritesTheConfigHooksTheEconomyAndListens() throws Exception {
		assertEquals(Files.readAllLines(Paths.get("classes/config.yml")), Files.readAllLines(Paths.get("plugins/Life/config.yml")));
		assertTrue(Files.isDirectory(Paths.get("plugins/Life/signdata")));
		// Must be the same Economy object that ServerTest registered.
		assertEquals(economy, life.economy);
		dead(player("Alex", 0, "life.deathsign"), fall());
		assertEquals(ChatColor.DARK_BLUE + "R.I.P.|" + ChatColor.DARK_BLUE + "Alex|" + ChatColor.DARK_PURPLE + "Fell|"
				+ ChatColor.DARK_PURPLE + "Tried to fly!", signAt(0));
	}
}
