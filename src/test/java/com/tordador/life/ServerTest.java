package com.tordador.life;

import java.io.File;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Before;

/**
 * Life on the stand-in server, loaded from target/classes as the server loads a plug-in. The
 * economy starts everyone with 100; WorldGuard protects x 1000 to 1010 for "Owner".
 */
public abstract class ServerTest {
	protected Server server;
	protected World world;
	protected Economy economy;
	/**
	 * Typed as Main so that tests can change its config and read its economy field.
	 */
	protected Main life;

	@Before
	public void start() throws Exception {
		start(true, true);
	}

	protected void start(boolean withEconomy, boolean withWorldGuard) throws Exception {
		// Deleting first removes any config.yml and record files left by an earlier test.
		delete(new File("plugins"));
		server = new Server();
		world = server.createWorld("world");
		// The economy and WorldGuard are registered before the plug-in is enabled, so they are
		// already in place when it starts.
		if (withEconomy) {
			economy = new Economy();
			server.getServicesManager().register(Economy.class, economy);
		}
		if (withWorldGuard) {
			WorldGuardPlugin worldGuard = new WorldGuardPlugin();
			worldGuard.protect(new Location(world, 1000, 0, -10), new Location(world, 1010, 255, 10), "Owner");
			server.getPluginManager().addPlugin("WorldGuard", worldGuard);
		}
		life = (Main) server.getPluginManager().loadPlugin(new File("classes"));
		server.getPluginManager().enablePlugin(life);
	}

	/**
	 * Each call deposits 100 more, so making the same name twice gives 200.
	 */
	protected Player player(String name, int x, String... permissions) {
		if (economy != null) {
			economy.depositPlayer(name, 100);
		}
		return new Player(name, new Location(world, x, 64, 0), permissions);
	}

	protected static EntityDamageEvent fall() {
		return new EntityDamageEvent(DamageCause.FALL);
	}

	protected Player dead(Player player, EntityDamageEvent lastDamageCause) {
		// The cause must be set before die(); DeathSignTest shows that a death with no cause
		// leaves no sign.
		player.setLastDamageCause(lastDamageCause);
		player.die();
		return player;
	}

	/** The lines of the sign at x, 64, 0 joined by |, or null where there is none. */
	protected String signAt(int x) {
		// getBlockAt creates an air block when none exists, and getState gives a Sign only for a
		// sign post.
		BlockState state = world.getBlockAt(x, 64, 0).getState();
		if (!(state instanceof Sign)) {
			return null;
		}
		Sign sign = (Sign) state;
		return String.join("|", sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3));
	}

	/**
	 * Tests pass names in lower case, for example "alex" for Alex.
	 */
	protected static File record(String name) {
		return new File("plugins/Life/signdata/" + name + ".yml");
	}

	protected static FileConfiguration load(File file) {
		// A missing file gives an empty configuration, so the getters return null or 0.
		return YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Depth-first, because a directory can be deleted only once it is empty; listFiles returns
	 * null for a file or for a missing path, which ends the recursion.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
