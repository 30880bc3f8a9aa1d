// Stand-in for a Bukkit BlockState: a snapshot of a block's type.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	protected final Block block;
	private final Material type;

	BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
	}

	public Material getType() {
		return type;
	}
}
