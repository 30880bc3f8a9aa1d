// Stand-in for the Bukkit entity type MagmaCube, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class MagmaCube implements Entity {
}
