// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;

    public PotionEffect(PotionEffectType type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    public PotionEffectType getType() { return type; }

    /** Ticks. */
    public int getDuration() { return duration; }
}
