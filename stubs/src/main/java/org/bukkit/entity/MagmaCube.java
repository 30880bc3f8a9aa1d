// Stand-in for the Bukkit entity type MagmaCube, a kind of Slime, which the plug-in only tests with
// instanceof.
package org.bukkit.entity;

public class MagmaCube extends Slime {
}
