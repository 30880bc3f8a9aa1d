// Stand-in for the Bukkit entity type Skeleton, which the plug-in only tests with instanceof.
package org.bukkit.entity;

public class Skeleton implements Entity {
}
