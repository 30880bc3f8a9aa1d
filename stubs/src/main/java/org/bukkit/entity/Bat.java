// Stand-in for the Bukkit entity type Bat, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Bat implements Entity {
}
