// Stand-in for the Bukkit entity type Silverfish, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Silverfish implements Entity {
}
