// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.entity;

import org.bukkit.Location;

/** No mob AI here: the target is only kept. */
public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(Location location) { super(location); }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }
}
