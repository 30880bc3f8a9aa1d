// Stand-in for the Bukkit entity type Ghast, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Ghast implements Entity {
}
