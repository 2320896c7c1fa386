// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class EntityDropItemEvent extends EntityEvent {
    private final Item drop;

    public EntityDropItemEvent(Entity entity, Item drop) {
        super(entity);
        this.drop = drop;
    }

    public Item getItemDrop() { return drop; }
}
