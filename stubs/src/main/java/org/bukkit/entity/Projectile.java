// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.entity;

/** An arrow in flight, never added to the world. */
public class Projectile extends Entity {
    private final LivingEntity shooter;

    public Projectile(LivingEntity shooter) {
        super(shooter.getLocation());
        this.shooter = shooter;
    }

    public LivingEntity getShooter() { return shooter; }
}
