// Stand-in for the Bukkit entity type Wolf, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Wolf implements Entity {
}
