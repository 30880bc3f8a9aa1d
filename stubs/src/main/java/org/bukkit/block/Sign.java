// Stand-in for a Bukkit Sign: a snapshot of a standing sign's lines, written to the block by update().
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	Sign(Block block, String[] lines) {
		super(block);
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public void update() {
		block.lines = lines.clone();
	}
}
