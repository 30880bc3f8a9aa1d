// The start: the host's part, on the stand-in server in stubs/. It loads target/Life.jar, lets two
// players die, has a third break the first death sign, and runs /lifeback for a player and the
// console. Build first, then run: mvn -q -f stubs/pom.xml exec:exec
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.plugin.Plugin;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		World world = server.createWorld("world");
		Economy economy = new Economy();
		economy.depositPlayer("Alex", 100);
		economy.depositPlayer("Steve", 100);
		server.getServicesManager().register(Economy.class, economy);
		WorldGuardPlugin worldGuard = new WorldGuardPlugin();
		// Covers x and z from -50 to 50, so the spot Alex is sent to before /lifeback is
		// protected, while both death spots are outside it.
		worldGuard.protect(new Location(world, -50, 0, -50), new Location(world, 50, 255, 50), "Admin");
		server.getPluginManager().addPlugin("WorldGuard", worldGuard);
		// The jar must already be built; enabling it comes before any death, so the plug-in sees
		// every event below.
		Plugin life = server.getPluginManager().loadPlugin(new File("target/Life.jar"));
		server.getPluginManager().enablePlugin(life);

		// Arguments after the location are the player's permissions; Alex keeps some levels, Steve
		// all of them.
		Player alex = new Player("Alex", new Location(world, 100, 64, 200), "life.deathsign", "life.keepxp.set");
		alex.setLevel(30);
		alex.setLastDamageCause(new EntityDamageByEntityEvent(new Creeper(), DamageCause.ENTITY_EXPLOSION));
		alex.die();
		Player steve = new Player("Steve", new Location(world, 300, 70, 400), "life.deathsign", "life.keepxp.all");
		steve.setLevel(12);
		steve.setLastDamageCause(new EntityDamageEvent(DamageCause.FALL));
		steve.die();
		for (Player player : new Player[] { alex, steve }) {
			// The cast throws ClassCastException if no sign was placed, since getState gives a
			// plain BlockState for any other block.
			Sign sign = (Sign) player.getLocation().getBlock().getState();
			System.out.println(player.getName() + "'s death sign: " + String.join(" | ", sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3)));
			System.out.println(player.getName() + ": level " + player.getLevel() + ", balance " + economy.getBalance(player.getName()));
		}
		// Throws NoSuchFileException if Alex's death wrote no record.
		System.out.println("Alex's record: " + new String(Files.readAllBytes(Paths.get("plugins/Life/signdata/alex.yml"))).trim());

		Player finder = new Player("Finder", new Location(world, 0, 64, 0));
		// Finder has no permissions, so is not paid for the find.
		System.out.println("Finder breaks Alex's sign, which drops an item: " + finder.breakBlock(world.getBlockAt(100, 64, 200)));
		System.out.println("the block is now " + world.getBlockAt(100, 64, 200).getType());

		// Moving Alex first makes the /lifeback teleport show in the printed location.
		alex.teleport(new Location(world, 0, 64, 0));
		server.dispatchCommand(alex, "lifeback");
		System.out.println("Alex after /lifeback: " + alex.getLocation() + ", balance " + economy.getBalance("Alex"));
		// The console is not a player, and the tests expect it to get only the usage line.
		server.dispatchCommand(server.getConsoleSender(), "lifeback");
		for (Player player : server.getOnlinePlayers()) {
			System.out.println(player.getName() + " was told: " + player.getMessages());
		}
		System.out.println("the console was told: " + server.getConsoleSender().getMessages());
		server.getPluginManager().disablePlugin(life);
	}
}
