// Stand-in for the Bukkit entity type PigZombie, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class PigZombie implements Entity {
}
