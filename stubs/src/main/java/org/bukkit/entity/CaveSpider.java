// Stand-in for the Bukkit entity type CaveSpider, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class CaveSpider implements Entity {
}
