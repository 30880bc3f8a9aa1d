// Stand-in for the Bukkit entity type Blaze, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Blaze implements Entity {
}
