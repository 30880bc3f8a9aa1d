// Stand-in for the Bukkit entity type Wither, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Wither implements Entity {
}
