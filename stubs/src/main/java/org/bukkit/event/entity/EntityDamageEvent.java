// Stand-in for Bukkit's EntityDamageEvent: what hurt an entity.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

/**
 * Holds only the cause; Bukkit's event also carries the entity and damage.
 */
public class EntityDamageEvent extends Event {
	private final DamageCause cause;

	public EntityDamageEvent(DamageCause cause) {
		this.cause = cause;
	}

	public DamageCause getCause() {
		return cause;
	}

	public enum DamageCause {
		BLOCK_EXPLOSION, CONTACT, CUSTOM, DROWNING, ENTITY_ATTACK, ENTITY_EXPLOSION, FALL, FALLING_BLOCK,
		FIRE, FIRE_TICK, LAVA, LIGHTNING, MAGIC, POISON, PROJECTILE, STARVATION, SUFFOCATION, SUICIDE,
		THORNS, VOID
	}
}
