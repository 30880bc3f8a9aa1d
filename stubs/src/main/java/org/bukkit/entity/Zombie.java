// Stand-in for the Bukkit entity type Zombie, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Zombie implements Entity {
}
