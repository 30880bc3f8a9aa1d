// Stand-in for the Bukkit entity type Witch, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Witch implements Entity {
}
