// Stand-in for the Bukkit entity type Golem, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Golem implements Entity {
}
