// Stand-in for the Bukkit entity type CaveSpider, a kind of Spider, which the plug-in only tests with
// instanceof.
package org.bukkit.entity;

public class CaveSpider extends Spider {
}
