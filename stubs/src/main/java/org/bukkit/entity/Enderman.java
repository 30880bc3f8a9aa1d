// Stand-in for the Bukkit entity type Enderman, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Enderman implements Entity {
}
