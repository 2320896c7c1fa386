// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final Map<PotionEffectType, Integer> effectsUntil = new EnumMap<>(PotionEffectType.class);
    private final EntityEquipment equipment = new EntityEquipment();
    private double health = 20;
    private boolean ai = true;
    private Player killer;

    public LivingEntity(Location location) {
        super(location);
        attributes.put(Attribute.MAX_HEALTH, new AttributeInstance(20));
        attributes.put(Attribute.MOVEMENT_SPEED, new AttributeInstance(0.23));
        attributes.put(Attribute.ATTACK_DAMAGE, new AttributeInstance(3));
    }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }

    public double getHealth() { return health; }

    public void setHealth(double health) { this.health = health; }

    public boolean hasAI() { return ai; }

    public void setAI(boolean ai) { this.ai = ai; }

    public EntityEquipment getEquipment() { return equipment; }

    public Player getKiller() { return killer; }

    /** Nothing despawns here. */
    public void setRemoveWhenFarAway(boolean remove) {}

    public boolean addPotionEffect(PotionEffect effect) {
        effectsUntil.put(effect.getType(), Bukkit.getCurrentTick() + effect.getDuration());
        return true;
    }

    /** The effect with the ticks it has left, or null once it has run out. */
    public PotionEffect getPotionEffect(PotionEffectType type) {
        int left = effectsUntil.getOrDefault(type, 0) - Bukkit.getCurrentTick();
        return left > 0 ? new PotionEffect(type, left) : null;
    }

    /**
     * Fires the damage event; unless it is cancelled its damage comes off the health, and at 0 the entity dies:
     * the death event with its drops, which then lie in the world.
     */
    public void damage(EntityDamageEvent event) {
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled() || dead) return;
        health = Math.max(0, health - event.getDamage());
        if (health > 0) return;
        Entity by = event instanceof EntityDamageByEntityEvent e ? e.getDamager() : null;
        if (by instanceof Projectile arrow) by = arrow.getShooter();
        killer = by instanceof Player player ? player : null;
        dead = true;
        List<ItemStack> drops = equipment.getDeathDrops();
        if (this instanceof Zombie) drops.add(new ItemStack(Material.ROTTEN_FLESH));
        EntityDeathEvent death = new EntityDeathEvent(this, drops, 5);
        Bukkit.getPluginManager().callEvent(death);
        death.getDrops().forEach(item -> getWorld().dropItemNaturally(getLocation(), item));
        if (!(this instanceof Player)) remove();
    }
}
