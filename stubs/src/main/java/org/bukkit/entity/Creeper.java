// Stand-in for the Bukkit entity type Creeper, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Creeper implements Entity {
}
