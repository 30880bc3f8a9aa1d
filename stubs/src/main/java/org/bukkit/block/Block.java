// Stand-in for a Bukkit Block: one spot of a world, its type and, for a sign, its four lines.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	String[] lines = { "", "", "", "" };

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		lines = new String[] { "", "", "", "" };
	}

	/** A snapshot of the block: a Sign for a standing sign. */
	public BlockState getState() {
		return type == Material.SIGN_POST ? new Sign(this, lines.clone()) : new BlockState(this);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
