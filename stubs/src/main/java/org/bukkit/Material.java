// Stand-in for Bukkit's Material: the block types the plug-in names, and stone for any solid block.
package org.bukkit;

public enum Material {
	AIR, STONE, SIGN_POST, SNOW, CARPET, STEP, WOOD_STEP
}
