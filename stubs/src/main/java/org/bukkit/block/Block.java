// Stand-in for a Bukkit Block: one spot of a world, its type and, for a sign, its four lines.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	String[] lines = { "", "", "", "" };

	public Block(Location location) {
		this.location = location;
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
		return location;
	}
}
