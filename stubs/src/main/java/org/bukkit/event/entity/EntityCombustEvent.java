// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustEvent extends EntityEvent {
    private final int duration;

    public EntityCombustEvent(Entity entity, int duration) {
        super(entity);
        this.duration = duration;
    }

    /** Seconds of burning. */
    public int getDuration() { return duration; }
}
