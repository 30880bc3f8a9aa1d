// Stand-in for the Bukkit entity type PigZombie, a kind of Zombie, which the plug-in only tests with
// instanceof.
package org.bukkit.entity;

public class PigZombie extends Zombie {
}
