// Stand-in for the Bukkit Entity type: whatever can deal damage or be killed.
package org.bukkit.entity;

public interface Entity {
}
