/*
 * Holds the state of one live bot. The name, zombie entity and inventory are fixed in the
 * constructor. Every other field is public and mutable, so the code that drives the bot reads and
 * writes targets, cooldowns, healing, movement and building flags directly.
 */
package com.example.fightbot;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitTask;

/** Mutable state for one live bot. */
public class BotRecord {
    public final String      name;
    public final Zombie      zombie;
    public final Inventory   gui;
    public final List<UUID>  targets       = new ArrayList<>();
    /**
     * Position in targets. It starts at 0, so it only points at a real entry while targets is
     * non-empty.
     */
    public int               currentTargetIndex = 0;
    public BukkitTask        retargetTask;
    public boolean           healing       = false;
    public int               sprintCooldown = 0;
    public int               dodgeCooldown  = 0;
    public int               surroundAngle  = 0;
    public Location          lastLocation = null;
    public int               stuckTicks     = 0;
    public boolean           isBuilding     = false;

    public BotRecord(String name, Zombie zombie, Inventory gui) {
        this.name = name; this.zombie = zombie; this.gui = gui;
    }
}
