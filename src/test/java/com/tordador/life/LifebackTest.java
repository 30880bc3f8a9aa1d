/*
 * Checks /lifeback: the teleport to the last death spot and its price, the rules for going to
 * another player's spot, refusal when money is short, the free permission and the run without an
 * economy, and the usage line sent to the console.
 */
package com.tordador.life;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.Test;

public class LifebackTest extends ServerTest {
	/**
	 * Moves the player to 0, 80, 0 first, so a teleport shows as a change and a refusal leaves
	 * this spot.
	 */
	private Player lifeback(Player player, String commandLine) {
		player.teleport(new Location(world, 0, 80, 0));
		server.dispatchCommand(player, commandLine);
		return player;
	}

	@Test
	public void lifebackChargesAndTakesThePlayerToTheLastDeathSpot() {
		Player alex = lifeback(dead(player("Alex", 7, "life.deathsign"), fall()), "lifeback");
		assertEquals("world 7.0 64.0 0.0", alex.getLocation().toString());
		// 100, minus 10 for dying, minus 5 for /lifeback, gives 85.
		assertEquals(85, economy.getBalance("Alex"), 0);
		// Index 1, because index 0 holds the message about the death charge.
		assertEquals(ChatColor.GOLD + "[Life] You pay $5.00 for using /lifeback!", alex.getMessages().get(1));
	}

	@Test
	public void anotherPlayersSpotNeedsBackOthersAndAKnownName() {
		dead(player("Alex", 7, "life.deathsign"), fall());
		Player bea = lifeback(player("Bea", 1), "lifeback Alex");
		Player cid = lifeback(player("Cid", 2, "life.back.others"), "lifeback Nobody");
		assertEquals("world 0.0 80.0 0.0", bea.getLocation().toString());
		assertEquals(Arrays.asList(ChatColor.GOLD + "[Life] You don't have permission to teleport to other players signs."), bea.getMessages());
		assertEquals(Arrays.asList(ChatColor.GOLD + "[Life] Last death location for Nobody not found!"), cid.getMessages());
		// "ALEX" finds Alex's record although the case differs.
		assertEquals("world 7.0 64.0 0.0", lifeback(cid, "lifeback ALEX").getLocation().toString());
	}

	@Test
	public void notEnoughMoneyIsRefusedAndLifebackFreeGoesFree() {
		Player alex = dead(player("Alex", 7, "life.deathsign"), fall());
		// Leaves 100 - 10 - 86 = 4, less than the 5 /lifeback costs, so the balance stays 4.
		economy.withdrawPlayer("Alex", 86);
		Player bea = dead(player("Bea", 8, "life.deathsign", "life.lifebackfree"), fall());
		lifeback(alex, "lifeback");
		lifeback(bea, "lifeback");
		assertEquals("world 0.0 80.0 0.0", alex.getLocation().toString());
		assertEquals(4, economy.getBalance("Alex"), 0);
		assertEquals(ChatColor.GOLD + "[Life] You don't have enough money to use /lifeback!", alex.getMessages().get(1));
		assertEquals("world 8.0 64.0 0.0", bea.getLocation().toString());
		// Bea paid only the 10 for her death; life.lifebackfree makes the teleport free.
		assertEquals(90, economy.getBalance("Bea"), 0);
	}

	@Test
	public void withoutAnEconomyLifebackIsFree() throws Exception {
		start(false, true);
		Player alex = lifeback(dead(player("Alex", 7, "life.deathsign"), fall()), "lifeback");
		assertEquals("world 7.0 64.0 0.0", alex.getLocation().toString());
	}

	@Test
	public void theConsoleGetsTheUsage() {
		// The console is not a player, and the test expects only the usage line to reach it.
		server.dispatchCommand(server.getConsoleSender(), "lifeback");
		assertEquals(Arrays.asList("/lifeback [player]"), server.getConsoleSender().getMessages());
	}
}
