// Stand-in for the Bukkit entity type Spider, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Spider implements Entity {
}
