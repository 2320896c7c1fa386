// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.attribute;

public enum Attribute { MAX_HEALTH, MOVEMENT_SPEED, ATTACK_DAMAGE }
