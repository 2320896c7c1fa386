// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** No physics: the velocity is kept, and the entity moves only when teleported, to any world. */
public class Entity {
    private final UUID id = UUID.randomUUID();
    private Location location;
    private Vector velocity = new Vector();
    private String customName;
    private boolean customNameVisible;
    private int fireTicks;
    private boolean removed;
    protected boolean dead;

    public Entity(Location location) { this.location = location.clone(); }

    public UUID getUniqueId() { return id; }

    /** Its custom name without colours, or its kind. */
    public String getName() {
        return customName != null ? ChatColor.stripColor(customName) : getClass().getSimpleName().toLowerCase();
    }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    /**
     * Returns nothing, unlike Bukkit, which returns whether it succeeded.
     */
    public void teleport(Location to) {
        if (to.getWorld() != getWorld()) {
            getWorld().removeEntity(this);
            to.getWorld().addEntity(this);
        }
        location = to.clone();
    }

    public Vector getVelocity() { return velocity.clone(); }

    public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }

    public String getCustomName() { return customName; }

    public void setCustomName(String name) { customName = name; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    public int getFireTicks() { return fireTicks; }

    public void setFireTicks(int ticks) { fireTicks = ticks; }

    /** No chunks are unloaded here. */
    public void setPersistent(boolean persistent) {}

    /** No physics here. */
    public void setGravity(boolean gravity) {}

    public boolean isDead() { return dead; }

    public boolean isValid() { return !dead && !removed; }

    /**
     * Unlike Bukkit, isDead stays false after remove here; isValid turns false.
     */
    public void remove() {
        removed = true;
        getWorld().removeEntity(this);
    }
}
