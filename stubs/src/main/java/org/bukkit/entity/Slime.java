// Stand-in for the Bukkit entity type Slime, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Slime implements Entity {
}
