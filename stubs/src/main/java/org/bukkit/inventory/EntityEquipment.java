// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class EntityEquipment {
    private static final int HELMET = 0, CHESTPLATE = 1, LEGGINGS = 2, BOOTS = 3, OFF_HAND = 4, MAIN_HAND = 5;
    private final ItemStack[] items = new ItemStack[6];
    private final float[] dropChances = new float[6];

    public void clear() { Arrays.fill(items, null); }

    public ItemStack getHelmet() { return items[HELMET]; }

    public ItemStack getChestplate() { return items[CHESTPLATE]; }

    public ItemStack getLeggings() { return items[LEGGINGS]; }

    public ItemStack getBoots() { return items[BOOTS]; }

    public ItemStack getItemInOffHand() { return items[OFF_HAND]; }

    public ItemStack getItemInMainHand() { return items[MAIN_HAND]; }

    public void setHelmet(ItemStack item) { items[HELMET] = item; }

    public void setChestplate(ItemStack item) { items[CHESTPLATE] = item; }

    public void setLeggings(ItemStack item) { items[LEGGINGS] = item; }

    public void setBoots(ItemStack item) { items[BOOTS] = item; }

    public void setItemInOffHand(ItemStack item) { items[OFF_HAND] = item; }

    public void setItemInMainHand(ItemStack item) { items[MAIN_HAND] = item; }

    public void setHelmetDropChance(float chance) { dropChances[HELMET] = chance; }

    public void setChestplateDropChance(float chance) { dropChances[CHESTPLATE] = chance; }

    public void setLeggingsDropChance(float chance) { dropChances[LEGGINGS] = chance; }

    public void setBootsDropChance(float chance) { dropChances[BOOTS] = chance; }

    public void setItemInOffHandDropChance(float chance) { dropChances[OFF_HAND] = chance; }

    public void setItemInMainHandDropChance(float chance) { dropChances[MAIN_HAND] = chance; }

    /** What a death drops: the items whose drop chance is 1. */
    public List<ItemStack> getDeathDrops() {
        List<ItemStack> drops = new ArrayList<>();
        // A drop chance below 1 never drops here, whereas on a server it is the chance of dropping
        // the item, so 0.5 drops it about half the time.
        for (int i = 0; i < items.length; i++) if (items[i] != null && dropChances[i] >= 1) drops.add(items[i].clone());
        return drops;
    }

    @Override
    public String toString() { return Arrays.stream(items).filter(Objects::nonNull).toList().toString(); }
}
