// Stand-in for the Paper API (not the real one): only what FightBot and the stand-in console use.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
