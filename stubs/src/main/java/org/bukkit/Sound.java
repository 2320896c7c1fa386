// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit;

public enum Sound { ENTITY_WITHER_SPAWN }
