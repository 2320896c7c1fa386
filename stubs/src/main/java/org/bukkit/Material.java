// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit;

/** The blocks FightBot looks for, and a few items to equip and drop. */
public enum Material {
    AIR, CAVE_AIR, STONE, COBBLESTONE, LAVA, WATER,
    ROTTEN_FLESH, ZOMBIE_HEAD, ARROW, BOW, SHIELD, GOLDEN_APPLE,
    IRON_SWORD, DIAMOND_SWORD, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS
}
